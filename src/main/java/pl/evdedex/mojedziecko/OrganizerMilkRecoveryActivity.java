/*
 * Shows the left and right quantities of a milk expressing event; the base details activity
 * handles loading the event, the shared date and note fields, and editing.
 */
package pl.evdedex.mojedziecko;

import android.widget.TextView;

import butterknife.BindView;

import pl.evdedex.mojedziecko.dto.UserEventDto;

/**
 * Read-only details of one milk expressing event; the rest is OrganizerEventDetailsActivity's.
 */
public class OrganizerMilkRecoveryActivity extends OrganizerEventDetailsActivity {

    @BindView(R.id.left_breast_label)
    TextView leftBreastLabel;
    @BindView(R.id.left_breast)
    TextView leftBreast;
    @BindView(R.id.right_breast_label)
    TextView rightBreastLabel;
    @BindView(R.id.right_breast)
    TextView rightBreast;

    /**
     * Passes the layout, the add screen class and a label string to the base class.
     */
    public OrganizerMilkRecoveryActivity() {
        super(R.layout.activity_organizer_milk_recovery,
                OrganizerAddMilkRecoveryActivity.class, "Odciąganie pokarmu");
    }

    /**
     * The left and right labels come before the base class's date and note labels.
     */
    @Override
    TextView[] getLabels() {
        return new TextView[] {leftBreastLabel, rightBreastLabel, dateLabel, noteLabel};
    }

    /**
     * Each side's quantity is written through descriptionUtils, which receives the activity as
     * context.
     */
    @Override
    void initKindFields(final UserEventDto eventDto) {
        descriptionUtils.setEventFieldValue(this, leftBreast, eventDto.getQuantityLeftBreast());
        descriptionUtils.setEventFieldValue(this, rightBreast, eventDto.getQuantityRightBreast());
    }
}
