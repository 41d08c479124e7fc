/*
 * Shows one breast-feeding entry of the organizer: its category name and image, the total, left
 * and right durations, the date and the note, with an advert below. onCreate binds the views,
 * reads the entry from the launching intent and fills the fields. The entry comes either as a
 * serialized dto or, from a push, as an id looked up through the event service. The edit item
 * opens OrganizerAddBreastFeedingActivity for the entry. While started, the screen listens on the
 * bus for a sticky ReloadEventDetails to redraw, and it closes when the editor returns the delete
 * result.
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

import org.greenrobot.eventbus.EventBus;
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

public class OrganizerBreastFeedingActivity extends BaseMojeDzieckoActivity{

    /**
     * Request code for the editor; onActivityResult acts only on results carrying it.
     */
    private static final int REQUEST_CODE_EDIT_EVENT = 111;
    /**
     * Result code that, paired with REQUEST_CODE_EDIT_EVENT, makes this screen finish.
     */
    public static final int RESPONSE_CODE_DELETE_EVENT = 212;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.image)
    SimpleDraweeView image;
    @BindView(R.id.category_name)
    TextView categoryName;
    @BindView(R.id.duration_total_label)
    TextView totalDurationLabel;
    @BindView(R.id.duration_total)
    TextView durationTotal;
    @BindView(R.id.duration_left_label)
    TextView leftDurationLabel;
    @BindView(R.id.duration_left)
    TextView durationLeft;
    @BindView(R.id.duration_right_label)
    TextView rightDurationLabel;
    @BindView(R.id.duration_right)
    TextView durationRight;
    @BindView(R.id.date_label)
    TextView dateLabel;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.note_label)
    TextView noteLabel;
    @BindView(R.id.note)
    TextView note;
    @BindView(R.id.main_advert_container)
    FrameLayout mainAdvertContainer;
    @BindView(R.id.advert_container)
    LinearLayout advertContainer;

    @Inject
    EventBus bus;
    @Inject
    OrganizerEventService eventService;
    @Inject
    DescriptionUtils descriptionUtils;
    @Inject
    DfpAdHelper dfpAdHelper;
    /**
     * Entry being shown. It is replaced when a ReloadEventDetails arrives, so a later edit starts
     * from the updated data.
     */
    private UserEventDto eventDto;
    /**
     * Set only on the non-push intent path. It stays false when the screen is opened from a push,
     * which selects the day-plan analytics label on back.
     */
    private boolean isOpenedFromCategory;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organizer_breast_feeding);
        ButterKnife.bind(this);
        // Must run before the lines below, which read eventDto.
        getIntentExtras();
        TypefaceHelper.setFieldsTypeface(this,totalDurationLabel,leftDurationLabel,rightDurationLabel,dateLabel,noteLabel);
        categoryName.setText(eventDto.getCategoryName());
        initFieldsWithData(eventDto);
        dfpAdHelper.loadAdvertForOrganizerEventDetailsView(mainAdvertContainer,advertContainer);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The toolbar and the bus registration happen in onStart and are paired with unregister in
        // onStop. Events posted while the editor covers this screen therefore wait as sticky
        // events and are delivered on return.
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
                // Up navigation closes the screen and records the back tap the same way the
                // hardware back key does.
                finish();
                sendAnalyticsOnBack();
                return true;
            case R.id.edit:
                // Launched for a result so that a deletion in the editor can close this screen
                // too.
                startActivity(OrganizerAddBreastFeedingActivity.class,eventDto,true);
                AnalyticsHelper.send(this, getIdentifier(), "Organizer - edytuj Karmienie piersią", "Tap - Kliknięcie", "nie dotyczy");
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        sendAnalyticsOnBack();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_CODE_EDIT_EVENT && resultCode == RESPONSE_CODE_DELETE_EVENT){
            finish();
        }
    }

    /**
     * Because the subscription is sticky, the event is also delivered at bus.register in onStart
     * if it was posted while this activity was stopped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(ReloadEventDetails reloadEventDetails){
        initFieldsWithData(reloadEventDetails.getUserEventDto());
        if(reloadEventDetails != null) {
            eventDto = reloadEventDetails.getUserEventDto();
        }
        // Asks other screens to reload their lists, then removes the consumed sticky event so that
        // the next onStart does not apply it again.
        bus.postSticky(new ReloadAllEvents());
        bus.removeStickyEvent(reloadEventDetails);
    }

    private void sendAnalyticsOnBack() {
        if(isOpenedFromCategory){
            AnalyticsHelper.send(this, getIdentifier(), "Organizer - index Karmienie piersią", "Tap - Kliknięcie", "nie dotyczy");
        }else {
            AnalyticsHelper.send(this, getIdentifier(), "Organizer - plan dnia", "Tap - Kliknięcie", "nie dotyczy");
        }
    }

    /**
     * A null dto leaves every field as it is.
     */
    private void initFieldsWithData(UserEventDto eventDto) {
        if(eventDto != null) {
            descriptionUtils.setEventCategoryName(categoryName,image,eventDto);
            descriptionUtils.setBrestFeedingDuration(this,durationTotal,eventDto.getDuration());
            descriptionUtils.setBrestFeedingDuration(this,durationLeft,eventDto.getDurationLeftBreast());
            descriptionUtils.setBrestFeedingDuration(this,durationRight,eventDto.getDurationRightBreast());
            descriptionUtils.setEventDate(date,eventDto);
            descriptionUtils.setEventFieldValue(this,note,eventDto.getNote());
        }
    }

    private void startActivity(final Class activityClass, UserEventDto eventDto, boolean isEdit) {
        final Intent intent = new Intent(this, activityClass);
        // The same isEdit value is sent as both the edit-mode flag and the opened-from-details
        // flag.
        intent.putExtra("organizer_event_dto_id", eventDto);
        intent.putExtra("organizer_event_edit_mode", isEdit);
        intent.putExtra("organizer_event_opened_from_event_details", isEdit);
        startActivityForResult(intent,REQUEST_CODE_EDIT_EVENT);
    }

    private void initializeToolbar() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void getIntentExtras() {
        final Intent intent = getIntent();
        if(intent != null){
            if(intent.hasExtra("FROM_PUSH_ARGUMENT")){
                // A push supplies only the event id, which defaults to 0 when the extra is absent.
                // The entry is then loaded through the event service and converted to a dto.
                long eventId = intent.getLongExtra("ORGANIZER_EVENT_ID",0);
                eventDto = EventConverterToDto.convertUserEventToDto(eventService.findEventById(eventId));
            }else {
                eventDto = (UserEventDto) intent.getSerializableExtra("organizer_event_dto_id");
                isOpenedFromCategory = intent.getBooleanExtra("organizer_event_opened_from_category", false);
            }
        }
    }


}
