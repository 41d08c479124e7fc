/*
 * Shows one organizer event read-only. onCreate loads the event from the intent, either by id for
 * a push or as a serialized object, styles the labels, fills the shared fields around the
 * subclass's kind fields, then loads adverts. The edit action opens the subclass's edit screen for
 * a result, and a delete result closes this screen. While started, the screen listens on the bus
 * for a sticky ReloadEventDetails, which swaps in a new event and refreshes the fields. Leaving by
 * home or back sends an analytics tap whose label depends on where the screen was opened from.
 */
package pl.evdedex.mojedziecko;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.evdedex.mojedziecko.dto.UserEventDto;
import pl.evdedex.mojedziecko.event.DescriptionUtils;
import pl.evdedex.mojedziecko.event.ReloadAllEvents;
import pl.evdedex.mojedziecko.event.ReloadEventDetails;
import pl.evdedex.mojedziecko.service.OrganizerEventService;
import pl.evdedex.mojedziecko.util.AnalyticsHelper;
import pl.evdedex.mojedziecko.util.DfpAdHelper;
import pl.evdedex.mojedziecko.util.EventConverterToDto;
import pl.evdedex.mojedziecko.util.TypefaceHelper;

/**
 * Read-only details of one event of a kind with an edit action; closes when the edit screen
 * reports a delete. A subclass binds and fills the fields of its kind and names its layout, its
 * edit screen and its category for analytics.
 */
public abstract class OrganizerEventDetailsActivity extends BaseMojeDzieckoActivity {

    /**
     * Request code for the edit screen; onActivityResult closes this screen only for a delete
     * result that comes back under this code.
     */
    private static final int REQUEST_CODE_EDIT_EVENT = 111;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.advert_container)
    LinearLayout advertContainer;
    @BindView(R.id.main_advert_container)
    FrameLayout mainAdvertContainer;
    @BindView(R.id.image)
    SimpleDraweeView image;
    @BindView(R.id.category_name)
    TextView categoryName;
    @BindView(R.id.date_label)
    TextView dateLabel;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.note_label)
    TextView noteLabel;
    @BindView(R.id.note)
    TextView note;

    @Inject
    OrganizerEventService eventService;
    @Inject
    DescriptionUtils descriptionUtils;
    @Inject
    DfpAdHelper dfpAdHelper;

    private final int layoutId;
    private final Class editActivityClass;
    private final String analyticsName;
    /**
     * Set once in onCreate from the intent and replaced by each reload event; it may stay null,
     * and then no field is filled.
     */
    private UserEventDto eventDto;
    /**
     * Read from the intent only when the screen was not opened from a push, so it stays false in
     * that case.
     */
    private boolean isOpenedFromCategory;

    /**
     * Package-private; each kind's public no-argument constructor passes its own layout, edit
     * screen class and analytics category.
     */
    OrganizerEventDetailsActivity(int layoutId, Class editActivityClass, String analyticsName) {
        this.layoutId = layoutId;
        this.editActivityClass = editActivityClass;
        this.analyticsName = analyticsName;
    }

    /**
     * The labels given the field typeface, the date and note labels last.
     */
    abstract TextView[] getLabels();

    /**
     * Fills the fields of the kind, between the category and the date.
     */
    abstract void initKindFields(UserEventDto eventDto);

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: the layout is set before binding, binding happens before the label
        // typefaces, and the intent is read before the fields are filled from eventDto.
        setContentView(layoutId);
        ButterKnife.bind(this);
        getIntentExtras();
        TypefaceHelper.setFieldsTypeface(this, getLabels());
        initFieldsWithData(eventDto);
        dfpAdHelper.loadAdvertForOrganizerEventDetailsView(mainAdvertContainer, advertContainer);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart pairs with unregistering in onStop. A sticky ReloadEventDetails
        // posted while the screen was stopped is delivered as soon as it registers again.
        initializeToolbar();
        bus.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        bus.unregister(this);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_with_edit_event, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                // Home and back both finish the screen and send the same tap through
                // sendAnalyticsOnBack.
                sendAnalyticsOnBack();
                return true;
            case R.id.edit:
                // Opens the edit screen with the current event and passes true for both the
                // edit-mode extra and the opened-from-details extra.
                startActivity(editActivityClass, eventDto, true);
                AnalyticsHelper.send(this, getIdentifier(), "Organizer - edytuj " + analyticsName,
                        "Tap - Kliknięcie", "nie dotyczy");
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        sendAnalyticsOnBack();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result leaves the screen open.
        if (requestCode == REQUEST_CODE_EDIT_EVENT
                && resultCode == OrganizerBottleActivity.RESPONSE_CODE_DELETE_EVENT) {
            finish();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReloadEventDetails reloadEventDetails) {
        // Swaps in the new event and refills the fields. It then posts a sticky ReloadAllEvents,
        // so subscribers elsewhere get it when they next register, and removes the consumed sticky
        // event, so the next onStart does not apply it again.
        eventDto = reloadEventDetails.getUserEventDto();
        initFieldsWithData(eventDto);
        bus.postSticky(new ReloadAllEvents());
        bus.removeStickyEvent(reloadEventDetails);
    }

    private void initFieldsWithData(final UserEventDto eventDto) {
        // A null event, for example from a missing intent or a missing serialized extra, leaves
        // every field as the layout sets it.
        if (eventDto != null) {
            descriptionUtils.setEventCategoryName(categoryName, image, eventDto);
            initKindFields(eventDto);
            descriptionUtils.setEventDate(date, eventDto);
            descriptionUtils.setEventFieldValue(this, note, eventDto.getNote());
        }
    }

    private void sendAnalyticsOnBack() {
        // For the drink screen opened from a category this sends Organizer - index Napoje; opened
        // any other way, including from a push, it sends Organizer - plan dnia.
        if (isOpenedFromCategory) {
            AnalyticsHelper.send(this, getIdentifier(), "Organizer - index " + analyticsName,
                    "Tap - Kliknięcie", "nie dotyczy");
        } else {
            AnalyticsHelper.send(this, getIdentifier(), "Organizer - plan dnia", "Tap - Kliknięcie",
                    "nie dotyczy");
        }
    }

    private void startActivity(Class activityClass, final UserEventDto eventDto,
            final boolean isEditMode) {
        Intent intent = new Intent(this, activityClass);
        intent.putExtra("organizer_event_dto_id", eventDto);
        intent.putExtra("organizer_event_edit_mode", isEditMode);
        // Both extras carry the same isEditMode value.
        intent.putExtra("organizer_event_opened_from_event_details", isEditMode);
        startActivityForResult(intent, REQUEST_CODE_EDIT_EVENT);
    }

    private void initializeToolbar() {
        // The title is blanked before the toolbar becomes the action bar.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void getIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // A reminder push passes only the event id.
            if (intent.hasExtra("FROM_PUSH_ARGUMENT")) {
                // A missing id extra falls back to 0, and that value is passed to the lookup as
                // is.
                long id = intent.getLongExtra("ORGANIZER_EVENT_ID", 0L);
                eventDto = EventConverterToDto.convertUserEventToDto(eventService.findEventById(id));
            } else {
                // The cast accepts null when the extra is absent; the category flag defaults to
                // false.
                eventDto = (UserEventDto) intent.getSerializableExtra("organizer_event_dto_id");
                isOpenedFromCategory = intent
                        .getBooleanExtra("organizer_event_opened_from_category", false);
            }
        }
    }
}
