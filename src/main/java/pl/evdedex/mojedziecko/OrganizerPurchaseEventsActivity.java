/*
 * Lists purchases in a RecyclerView and opens OrganizerAddPurchaseActivity to add or edit one. A
 * row's more button reaches this screen as a sticky bus event, which stores the row's item and
 * shows an edit/delete popup. The popup's choice is then applied to that stored item. The screen
 * listens to the bus only between onStart and onStop.
 */
package pl.evdedex.mojedziecko;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.evdedex.mojedziecko.adapter.OrganizerPurchaseEventsAdapter;
import pl.evdedex.mojedziecko.dto.PurchaseDto;
import pl.evdedex.mojedziecko.event.MoreButtonClickedPurchaseEvent;
import pl.evdedex.mojedziecko.event.ReloadPurchaseEvents;
import pl.evdedex.mojedziecko.event.ReloadPurchaseNumber;
import pl.evdedex.mojedziecko.service.OrganizerPurchaseService;
import pl.evdedex.mojedziecko.util.AnalyticsHelper;

/**
 * The shopping list. Items can be ticked as bought, edited or deleted from their popup, and the
 * FAB adds one. The list follows the database by itself (live results).
 */
public class OrganizerPurchaseEventsActivity extends BaseMojeDzieckoActivity
        implements PopupMenu.OnMenuItemClickListener {

    /**
     * Used in onCreate to load the list, so it must be set by the time onCreate runs.
     */
    @Inject
    OrganizerPurchaseService purchaseService;

    private RecyclerView purchasesRecyclerView;
    private Toolbar toolbar;

    /**
     * Read from the intent; categoryName becomes the toolbar title, and both are passed to the add
     * screen.
     */
    private int categoryId;
    private String categoryName;

    private OrganizerPurchaseEventsAdapter adapter;

    /**
     * The item whose popup was opened last; onMenuItemClick acts on it, so it must be set before a
     * menu choice arrives.
     */
    private PurchaseDto eventDto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organizer_purchase_events);
        purchasesRecyclerView = (RecyclerView) findViewById(R.id.purchase_events);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        getIntentExtras();

        // The adapter gets the result of findAllPurchases once, here in onCreate.
        adapter = new OrganizerPurchaseEventsAdapter(this, purchaseService.findAllPurchases());
        purchasesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        purchasesRecyclerView.setAdapter(adapter);

        findViewById(R.id.fab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null item with the flag off opens the add screen.
                startActivity(null, false);
            }
        });

        AnalyticsHelper.send(this, getIdentifier(), "Organizer - index Zakupy", "Tap - Klikni\u0119cie", "nie dotyczy");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here means sticky events posted while the screen was stopped are delivered
        // when it starts again.
        bus.register(this);
        initializeToolbar();
    }

    @Override
    protected void onStop() {
        super.onStop();
        bus.unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            AnalyticsHelper.send(this, getIdentifier(), "Organizer - czynno\u015bci", "Tap - Klikni\u0119cie", "nie dotyczy");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_edit:
                startActivity(eventDto, true);
                return true;
            case R.id.item_delete:
                // After deleting, a sticky ReloadPurchaseNumber is posted for other screens; this
                // method does not refresh the adapter itself.
                purchaseService.delete(eventDto.getId());
                bus.postSticky(new ReloadPurchaseNumber());
                return true;
            default:
                return false;
        }
    }

    /**
     * Sticky, so it is removed once used; otherwise the popup would open again on the next start.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(MoreButtonClickedPurchaseEvent event) {
        eventDto = event.getEvent();
        PopupMenu popup = new PopupMenu(this, event.getView());
        popup.setOnMenuItemClickListener(this);
        popup.inflate(R.menu.menu_popup_edit_delete);
        popup.show();
        bus.removeStickyEvent(event);
    }

    /**
     * Refreshes every row, then drops the sticky event so it is not replayed on the next start.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(ReloadPurchaseEvents event) {
        adapter.notifyDataSetChanged();
        bus.removeStickyEvent(event);
    }

    /**
     * Edit mode passes the item and the edit flag, add mode the category.
     */
    private void startActivity(PurchaseDto event, boolean isEditMode) {
        // This overload takes an item and a flag, so the single-argument call at its end is the
        // framework's startActivity.
        Intent intent = new Intent(this, OrganizerAddPurchaseActivity.class);
        if (isEditMode) {
            intent.putExtra("organizer_event_dto_id", event);
            intent.putExtra("organizer_event_edit_mode", isEditMode);
        } else {
            intent.putExtra("organizer_category_id", categoryId);
            intent.putExtra("organizer_category_name", categoryName);
        }
        startActivity(intent);
    }

    /**
     * The title is categoryName, which is null when the intent had no category name.
     */
    private void initializeToolbar() {
        toolbar.setTitle(categoryName);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * A missing extra leaves categoryId at 0 and categoryName at null.
     */
    private void getIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            this.categoryId = intent.getIntExtra("organizer_category_id", 0);
            this.categoryName = intent.getStringExtra("organizer_category_name");
        }
    }
}
