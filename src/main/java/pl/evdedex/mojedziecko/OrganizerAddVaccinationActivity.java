/*
 * Screen for adding, editing or deleting one entry in the vaccination calendar. onCreate binds
 * views, injects the service and bus, reads the intent extras that decide edit mode, and fills
 * both spinners from string arrays. onStart then titles the toolbar and, in edit mode, shows the
 * delete button and copies the passed VaccinationDto into the fields. Saving validates the name
 * and both spinners, then either inserts a new Vaccination and posts a sticky
 * OnVaccinationAddedEvent, or writes the edited DTO back through the service. A successful save or
 * delete closes the screen, and delete also hands a result code and a sticky
 * ReloadVaccinationNumber to other screens.
 */
package pl.evdedex.mojedziecko;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.google.common.base.CharMatcher;

import fr.ganfra.materialspinner.MaterialSpinner;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import pl.evdedex.mojedziecko.dto.VaccinationDto;
import pl.evdedex.mojedziecko.event.OnVaccinationAddedEvent;
import pl.evdedex.mojedziecko.event.ReloadVaccinationNumber;
import pl.evdedex.mojedziecko.model.organizer.Vaccination;
import pl.evdedex.mojedziecko.service.OrganizerVaccinationService;
import pl.evdedex.mojedziecko.util.AnalyticsHelper;
import pl.evdedex.mojedziecko.util.ErrorUtils;
import pl.evdedex.mojedziecko.util.HeaderUtils;
import pl.evdedex.mojedziecko.util.Injector;

public class OrganizerAddVaccinationActivity extends BaseMojeDzieckoActivity {

  /**
   * Compared with the lowercased type spinner label; the label at type position 1 must match it,
   * since edit mode prefills obligatory entries by selecting that position.
   */
  public static final String OBLIGATORY_VACCINATION = "obowiązkowe";

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.input_name) TextInputLayout inputName;
  @BindView(R.id.name) EditText name;
  @BindView(R.id.input_month) TextInputLayout inputMonth;
  @BindView(R.id.month_spinner) MaterialSpinner monthSpinner;
  @BindView(R.id.input_type) TextInputLayout inputType;
  @BindView(R.id.type_spinner) MaterialSpinner typeSpinner;
  @BindView(R.id.delete) Button delete;

  @Inject OrganizerVaccinationService vaccinationService;
  @Inject EventBus bus;

  /**
   * Entry being edited, read from the intent; it stays null when the intent carries none, as in
   * add mode.
   */
  private VaccinationDto eventDto;
  private int categoryId;
  private String categoryName;
  private boolean isEditMode;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_organizer_add_vaccination);
    ButterKnife.bind(this);
    Injector.inject(this);

    getIntentExtras();
    initializerSpinnerWithItems(monthSpinner, getResources().getStringArray(R.array.month_options));
    initializerSpinnerWithItems(typeSpinner, getResources().getStringArray(R.array.type_options));
    sendAnalytics();
  }

  @Override protected void onStart() {
    super.onStart();

    initializeToolbar();
    // Runs on every start, so returning to the screen refills the fields from eventDto.
    if (isEditMode) {
      delete.setVisibility(View.VISIBLE);
      initFieldsWithData(eventDto);
    }
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_add_event, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // Home acts as cancel: nothing is saved and the caller gets RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        AnalyticsHelper.send(this, getIdentifier(), "Organizer - index Kalendarz Szczepień",
            "Tap - Kliknięcie", "nie dotyczy");
        finish();
        return true;
      case R.id.save:
        // Clearing focus first hides the keyboard before validation errors or the closing screen
        // appear.
        clearFocus();
        saveButtonAction();
        AnalyticsHelper.send(this, getIdentifier(), "Organizer - index Kalendarz Szczepień",
            "Tap - Kliknięcie", "nie dotyczy");
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override public void onBackPressed() {
    setResult(RESULT_CANCELED);
    AnalyticsHelper.send(this, getIdentifier(), "Organizer - index Kalendarz Szczepień",
        "Tap - Kliknięcie", "nie dotyczy");
    super.onBackPressed();
  }

  @OnClick(R.id.delete)
  public void onDeleteButtonClicked() {
    clearFocus();
    // eventDto is only set in edit mode, the only mode in which the delete button is visible.
    // deleteEvent already calls finish, but that only schedules closing, so the sticky post below
    // still runs.
    deleteEvent(eventDto.getId());
    bus.postSticky(new ReloadVaccinationNumber());
    AnalyticsHelper.send(this, getIdentifier(), "Organizer - index Kalendarz Szczepień",
        "Tap - Kliknięcie", "nie dotyczy");
  }

  private void saveButtonAction() {
    clearFocus();
    clearErrors();
    // On failure the screen stays open with the user's input untouched.
    if (validateFields()) {
      if (isEditMode) {
        updateVaccination(eventDto);
      } else {
        insertVaccination();
      }
    }
  }

  private void insertVaccination() {
    boolean isObligatory = isVaccinationObligatory();
    // Obligatory entries get group id 2 and others 4; updateVaccination applies the same mapping
    // so edited entries keep a matching group.
    int position = isObligatory ? 2 : 4;
    // The month number is taken from the first two characters of the selected spinner label
    Vaccination vaccination = new Vaccination.Builder()
        .name(name.getText().toString())
        .month(Integer.parseInt(CharMatcher.whitespace()
            .removeFrom(monthSpinner.getSelectedItem().toString().substring(0, 2))))
        .isObligatory(isObligatory)
        .groupId(position)
        .build();
    // The entry is stored before HeaderUtils gets it and before it is posted; the post is sticky,
    // so a subscriber that registers later still receives it.
    vaccinationService.insert(vaccination);
    HeaderUtils.addHeaderAfterInsertEvent(vaccination, vaccinationService);
    bus.postSticky(new OnVaccinationAddedEvent(vaccination));
    finish();
  }

  private void updateVaccination(final VaccinationDto eventDto) {
    int position = isVaccinationObligatory() ? 2 : 4;
    eventDto.setName(name.getText().toString());
    // Same parse as insertion: a label starting with "6 " gives "6 ", whitespace is removed,
    // leaving 6. Validation has already excluded position 0, and a label whose first two
    // characters are not digits would throw NumberFormatException.
    eventDto.setMonth(Integer.parseInt(CharMatcher.whitespace()
        .removeFrom(monthSpinner.getSelectedItem().toString().substring(0, 2))));
    eventDto.setObligatory(isVaccinationObligatory());
    eventDto.setGroupId(position);
    // The DTO is changed in place and then passed to the service; unlike insertion, no event is
    // posted here.
    vaccinationService.update(eventDto);
    Toast.makeText(this, getString(R.string.organizer_edited_event), Toast.LENGTH_LONG).show();
    finish();
  }

  private void deleteEvent(final long eventId) {
    vaccinationService.deleteEvent(eventId);
    Toast.makeText(this, getString(R.string.organizer_deleted_event), Toast.LENGTH_LONG).show();
    // 212 tells OrganizerBottleActivity that the entry is gone, so that screen also closes when it
    // started this one for editing.
    setResult(OrganizerBottleActivity.RESPONSE_CODE_DELETE_EVENT);
    finish();
  }

  private boolean isVaccinationObligatory() {
    // Lowercasing uses the default locale, so letter case in the string array does not affect the
    // match.
    return OBLIGATORY_VACCINATION.equals(typeSpinner.getSelectedItem().toString().toLowerCase());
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

  private void initializerSpinnerWithItems(final MaterialSpinner spinner, final String[] items) {
    ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
        android.R.layout.simple_spinner_item, items);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinner.setAdapter(adapter);
    // The listener returns false, so the spinner still handles the touch and opens its list; it
    // only drops focus and the keyboard when the finger lifts.
    spinner.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(final View v, final MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
          clearFocus();
        }
        return false;
      }
    });
  }

  private void clearFocus() {
    // Without a focused view there is no window token to use, so nothing is cleared or hidden.
    View view = getCurrentFocus();
    if (view != null) {
      view.clearFocus();
      hideKeyboard(view);
    }
  }

  private void hideKeyboard(final View view) {
    InputMethodManager inputMethodManager =
        (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

  private boolean validateFields() {
    // Each check runs even after an earlier one fails, so every invalid field gets its own error
    // at once.
    boolean isValidated = true;
    if (TextUtils.isEmpty(name.getText().toString())) {
      isValidated = ErrorUtils.setError(this, inputName,
          getString(R.string.organizer_error_vaccination_name));
    }
    // Position 0 of either spinner counts as no choice made.
    if (monthSpinner.getSelectedItemPosition() == 0) {
      isValidated = ErrorUtils.setError(this, monthSpinner,
          getString(R.string.organizer_error_vaccination_month));
    }
    if (typeSpinner.getSelectedItemPosition() == 0) {
      isValidated = ErrorUtils.setError(this, typeSpinner,
          getString(R.string.organizer_error_vaccination_type));
    }

    return isValidated;
  }

  private void initFieldsWithData(final VaccinationDto eventDto) {
    if(eventDto.getName() != null) {
      this.name.setText(eventDto.getName());
    }
    if(eventDto.getMonth() > 0) {
      // The month value is used directly as the spinner position, so month m selects item m of the
      // month array; a value of 0 or less leaves the spinner untouched.
      this.monthSpinner.setSelection(eventDto.getMonth());
    }
    // Position 1 is taken as the obligatory type and 2 as the other, matching the check in
    // isVaccinationObligatory.
    if(eventDto.isObligatory()) {
      this.typeSpinner.setSelection(1);
    } else {
      this.typeSpinner.setSelection(2);
    }
  }

  private void clearErrors() {
    inputName.setErrorEnabled(false);
  }

  private void getIntentExtras() {
    Intent intent = getIntent();
    if (intent != null) {
      categoryId = intent.getIntExtra("organizer_category_id", 0);
      categoryName = intent.getStringExtra("organizer_category_name");
      // Missing extras give 0, null and false, which leaves the screen in add mode.
      eventDto = (VaccinationDto) intent
          .getSerializableExtra("organizer_event_dto_id");
      isEditMode = intent.getBooleanExtra("organizer_event_edit_mode", false);
    }
  }

  private void sendAnalytics() {
    if(isEditMode){
      AnalyticsHelper.send(this, getIdentifier(), "Organizer - edytuj Kalendarz Szczepień",
          "Tap - Kliknięcie", "nie dotyczy");
    } else {
      AnalyticsHelper.send(this, getIdentifier(), "Organizer - dodaj Kalendarz Szczepień",
          "Tap - Kliknięcie", "nie dotyczy");
    }
  }
}
