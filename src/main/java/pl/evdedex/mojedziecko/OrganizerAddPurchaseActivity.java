/*
 * Screen for adding, renaming or deleting a shopping-list item in the organizer. The intent extras
 * read in onCreate choose add or edit mode, and onStart titles the toolbar and, when editing,
 * shows the delete button and fills the name from the passed PurchaseDto. Save requires a
 * non-empty name, then either builds a new Purchase for the category or writes the name into the
 * DTO, hands it to the injected OrganizerPurchaseService, shows a toast and finishes; delete
 * removes the item by id. Analytics hits are sent on opening, saving, cancelling and deleting.
 */
package pl.evdedex.mojedziecko;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;

import javax.inject.Inject;

import pl.evdedex.mojedziecko.dto.PurchaseDto;
import pl.evdedex.mojedziecko.event.ReloadPurchaseEvents;
import pl.evdedex.mojedziecko.event.ReloadPurchaseNumber;
import pl.evdedex.mojedziecko.model.organizer.Purchase;
import pl.evdedex.mojedziecko.service.OrganizerPurchaseService;
import pl.evdedex.mojedziecko.util.AnalyticsHelper;
import pl.evdedex.mojedziecko.util.ErrorUtils;
import pl.evdedex.mojedziecko.util.Injector;

public class OrganizerAddPurchaseActivity extends BaseMojeDzieckoActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.input_name)
    TextInputLayout inputName;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.delete)
    Button delete;
    @Inject
    OrganizerPurchaseService purchaseService;

    private int categoryId;
    private String categoryName;

    /**
     * Purchase being edited, taken from the intent; it is null unless the caller passed one, yet
     * edit mode and delete dereference it.
     */
    private PurchaseDto eventDto;
    private boolean isEditMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organizer_add_purchase);
        ButterKnife.bind(this);
        Injector.inject(this);

        getIntentExtras();
        // This must follow getIntentExtras because the label sent depends on isEditMode.
        sendAnalytics();
    }

    @Override
    protected void onStart() {
        super.onStart();

        initializeToolbar();
        if (isEditMode) {
            delete.setVisibility(View.VISIBLE);
            initFieldsWithData(eventDto);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.save:
                clearFocus();
                saveButtonAction();
                // Sent after the save attempt whether or not validation passed, so a rejected
                // empty name is also counted.
                AnalyticsHelper.send(OrganizerAddPurchaseActivity.this, getIdentifier(),
                        "Organizer - index Zakupy",
                        "Tap - Klikni\u0119cie",
                        "nie dotyczy");
                return true;

            case android.R.id.home:
                setResult(RESULT_CANCELED);
                finish();
                AnalyticsHelper.send(OrganizerAddPurchaseActivity.this, getIdentifier(),
                        "Organizer - index Zakupy",
                        "Tap - Klikni\u0119cie",
                        "nie dotyczy");
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_add_event, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        // Set before super.onBackPressed, which finishes the activity, so the caller receives
        // RESULT_CANCELED.
        setResult(RESULT_CANCELED);

        super.onBackPressed();
        AnalyticsHelper.send(OrganizerAddPurchaseActivity.this, getIdentifier(),
                "Organizer - index Zakupy",
                "Tap - Klikni\u0119cie",
                "nie dotyczy");
    }

    @OnClick(R.id.delete)
    public void onDeleteButtonClicked() {
        clearFocus();
        deleteEvent(eventDto.getId());

        // Posted after deleteEvent has already called finish; finish only schedules the close, so
        // these lines still run.
        bus.postSticky(new ReloadPurchaseNumber());
        AnalyticsHelper.send(OrganizerAddPurchaseActivity.this, getIdentifier(),
                "Organizer - index Zakupy",
                "Tap - Klikni\u0119cie",
                "nie dotyczy");
    }

    private void saveButtonAction() {
        clearFocus();
        clearErrors();

        // Reload events are posted only after an insert; an edit posts none.
        if (validateFields()) {
            if (isEditMode) {
                updateUserEvent(eventDto);
            } else {
                insertPurchase();
                bus.postSticky(new ReloadPurchaseNumber());
                bus.postSticky(new ReloadPurchaseEvents());
            }
        }
    }

    /**
     * Only category and name are stored; with no category extras, the item gets category id 0 and
     * a null category name.
     */
    private void insertPurchase() {
        Purchase purchase = new Purchase.Builder()
                .categoryId(categoryId)
                .categoryName(categoryName)
                .name(name.getText().toString())
                .build();

        purchaseService.insert(purchase);

        Toast.makeText(this, getString(R.string.organizer_message_purchase_added), Toast.LENGTH_LONG).show();
        finish();
    }

    private void updateUserEvent(PurchaseDto eventToUpdate) {
        eventToUpdate.setName(name.getText().toString());

        purchaseService.update(eventToUpdate);

        Toast.makeText(this, getString(R.string.organizer_edited_event), Toast.LENGTH_LONG).show();
        finish();
    }

    private void deleteEvent(long eventId) {
        purchaseService.delete(eventId);
        Toast.makeText(this, getString(R.string.organizer_deleted_event), Toast.LENGTH_LONG).show();

        // Result code 212 is handed back to the caller instead of RESULT_CANCELED.
        setResult(212);
        finish();
    }

    private void initializeToolbar() {
        if (isEditMode) {
            toolbar.setTitle(R.string.organizer_edit_event);
        } else {
            toolbar.setTitle(R.string.organizer_add_new_event);
        }
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_cancel_white);
        }
    }

    private void clearFocus() {
        View view = getCurrentFocus();
        if (view != null) {
            view.clearFocus();
            hideKeyboard(view);
        }
    }

    private void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private boolean validateFields() {

        // TextUtils.isEmpty only catches a zero-length string, so a name of two spaces passes; on
        // failure, the result of ErrorUtils.setError is returned after it marks inputName.
        if (TextUtils.isEmpty(name.getText().toString())) {
            return ErrorUtils.setError(this, inputName, getString(R.string.organizer_error_product));
        }
        return true;
    }

    private void initFieldsWithData(PurchaseDto event) {
        // A null stored name leaves the field as the layout set it.
        if (event.getName() != null) {
            name.setText(event.getName());
        }
    }

    private void clearErrors() {
        inputName.setErrorEnabled(false);
    }

    /**
     * Missing extras default to category 0, a null name, a null DTO and add mode.
     */
    private void getIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            categoryId = intent.getIntExtra("organizer_category_id", 0);
            categoryName = intent.getStringExtra("organizer_category_name");
            eventDto = (PurchaseDto) intent.getSerializableExtra("organizer_event_dto_id");
            isEditMode = intent.getBooleanExtra("organizer_event_edit_mode", false);
        }
    }

    /**
     * Opening is reported as either edit or add, judged by the mode read from the intent.
     */
    private void sendAnalytics() {
        if (isEditMode) {
            AnalyticsHelper.send(this, getIdentifier(),
                    "Organizer - edytuj Zakupy",
                    "Tap - Klikni\u0119cie",
                    "nie dotyczy");
        } else {
            AnalyticsHelper.send(this, getIdentifier(),
                    "Organizer - dodaj Zakupy",
                    "Tap - Klikni\u0119cie",
                    "nie dotyczy");
        }
    }
}
