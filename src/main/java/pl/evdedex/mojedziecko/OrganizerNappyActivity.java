/*
 * Shows whether each nappy type was ticked for a change event; the base details activity handles
 * loading the event, the shared date and note fields, and editing.
 */
package pl.evdedex.mojedziecko;

import android.widget.TextView;

import butterknife.BindView;

import pl.evdedex.mojedziecko.dto.UserEventDto;

/**
 * Read-only details of one nappy change event; the rest is OrganizerEventDetailsActivity's.
 */
public class OrganizerNappyActivity extends OrganizerEventDetailsActivity {

    @BindView(R.id.number_one_label)
    TextView numberOneLabel;
    @BindView(R.id.number_one)
    TextView numberOne;
    @BindView(R.id.number_two_label)
    TextView numberTwoLabel;
    @BindView(R.id.number_two)
    TextView numberTwo;

    /**
     * Passes the layout, the add screen class and a label string to the base class.
     */
    public OrganizerNappyActivity() {
        super(R.layout.activity_organizer_nappy,
                OrganizerAddNappyActivity.class, "Zmiana pieluchy");
    }

    /**
     * The two nappy labels come before the base class's date and note labels.
     */
    @Override
    TextView[] getLabels() {
        return new TextView[] {numberOneLabel, numberTwoLabel, dateLabel, noteLabel};
    }

    /**
     * Unlike the text fields on the other detail screens, each value here is a boolean that
     * setEventNappy turns into display text.
     */
    @Override
    void initKindFields(final UserEventDto eventDto) {
        descriptionUtils.setEventNappy(numberOne, eventDto.isNumberOneChecked());
        descriptionUtils.setEventNappy(numberTwo, eventDto.isNumberTwoChecked());
    }
}
