/*
 * Read-only detail screen for one bottle event in the organizer. The event comes from the intent,
 * either as a serialized UserEventDto or, when opened from a push, loaded by id through the event
 * service. onCreate fills the labels from it with DescriptionUtils and loads the adverts. The edit
 * menu opens OrganizerAddBottleActivity for result, and a sticky ReloadEventDetails received while
 * registered, between onStart and onStop, refreshes the fields. Back and home send analytics
 * labelled by whether the screen was opened from a category.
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

public class OrganizerBottleActivity extends BaseMojeDzieckoActivity {

  /**
   * Request code for the editor; it is paired with RESPONSE_CODE_DELETE_EVENT in onActivityResult.
   */
  private final static int REQUEST_CODE_EDIT_EVENT = 111;
  /**
   * Result code an editor sets after deleting the event; the vaccination editor also sets it.
   */
  public static final int RESPONSE_CODE_DELETE_EVENT = 212;

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.advert_container) LinearLayout advertContainer;
  @BindView(R.id.main_advert_container) FrameLayout mainAdvertContainer;
  @BindView(R.id.image) SimpleDraweeView image;
  @BindView(R.id.category_name) TextView categoryName;
  @BindView(R.id.quantity_label) TextView quantityLabel;
  @BindView(R.id.quantity) TextView quantity;
  @BindView(R.id.date_label) TextView dateLabel;
  @BindView(R.id.date) TextView date;
  @BindView(R.id.note_label) TextView noteLabel;
  @BindView(R.id.note) TextView note;

  @Inject OrganizerEventService eventService;
  @Inject DescriptionUtils descriptionUtils;
  @Inject DfpAdHelper dfpAdHelper;

  private UserEventDto eventDto;
  /**
   * Set from the intent only outside the push path, so a screen opened from a push reports the day
   * plan label on back.
   */
  private boolean isOpenedFromCategory;

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_organizer_bottle);
    ButterKnife.bind(this);
    getIntentExtras();
    TypefaceHelper.setFieldsTypeface(this, quantityLabel, dateLabel, noteLabel);
    initFieldsWithData(eventDto);
    dfpAdHelper.loadAdvertForOrganizerEventDetailsView(mainAdvertContainer, advertContainer);
  }

  @Override protected void onStart() {
    super.onStart();
    initializeToolbar();
    // Registering in onStart delivers any sticky ReloadEventDetails posted while this screen was
    // stopped.
    bus.register(this);
  }

  @Override protected void onStop() {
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
        sendAnalyticsOnBack();
        return true;
      case R.id.edit:
        // The event is passed with edit mode on; the result code then decides in onActivityResult
        // whether this screen must close.
        startActivity(OrganizerAddBottleActivity.class, eventDto, true);
        AnalyticsHelper.send(this, getIdentifier(), "Organizer - edytuj Butelka", "Tap - Kliknięcie",
            "nie dotyczy");
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
    sendAnalyticsOnBack();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // If the editor deleted the event there is nothing left to show, so this screen closes as
    // well; any other result keeps it open.
    if (requestCode == REQUEST_CODE_EDIT_EVENT && resultCode == RESPONSE_CODE_DELETE_EVENT) {
      finish();
    }
  }

  @SuppressWarnings("unused")
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onEventMainThread(ReloadEventDetails reloadEventDetails) {
    initFieldsWithData(reloadEventDetails.getUserEventDto());
    // The stored DTO is replaced so a later edit starts from the updated values.
    if (reloadEventDetails != null) {
      eventDto = reloadEventDetails.getUserEventDto();
    }
    // The sticky ReloadAllEvents reaches list screens even if they register later. Removing this
    // sticky event stops it from being delivered again on the next onStart.
    bus.postSticky(new ReloadAllEvents());
    bus.removeStickyEvent(reloadEventDetails);
  }

  private void initFieldsWithData(final UserEventDto eventDto) {
    // A null DTO, for instance when the intent carried none, leaves the fields as the layout set
    // them.
    if (eventDto != null) {
      descriptionUtils.setEventCategoryName(categoryName, image, eventDto);
      descriptionUtils.setEventFieldValue(this, quantity, eventDto.getQuantity());
      descriptionUtils.setEventDate(date, eventDto);
      descriptionUtils.setEventFieldValue(this, note, eventDto.getNote());
    }

  }

  private void sendAnalyticsOnBack() {
    if (isOpenedFromCategory) {
      AnalyticsHelper.send(this, getIdentifier(), "Organizer - index Butelka", "Tap - Kliknięcie",
          "nie dotyczy");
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
    // The same flag fills both the edit-mode extra and the opened-from-details extra.
    intent.putExtra("organizer_event_opened_from_event_details", isEditMode);
    startActivityForResult(intent, REQUEST_CODE_EDIT_EVENT);
  }

  private void initializeToolbar() {
    // The empty title leaves the toolbar showing only the up button.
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
      if (intent.hasExtra("FROM_PUSH_ARGUMENT")) {
        // A push carries only the id, which is looked up through the service; it defaults to 0
        // when absent.
        long id = intent.getLongExtra("ORGANIZER_EVENT_ID", 0L);
        eventDto = EventConverterToDto.convertUserEventToDto(eventService.findEventById(id));
      } else {
        eventDto = (UserEventDto) intent
            .getSerializableExtra("organizer_event_dto_id");
        isOpenedFromCategory = intent
            .getBooleanExtra("organizer_event_opened_from_category", false);
      }
    }
  }
}
