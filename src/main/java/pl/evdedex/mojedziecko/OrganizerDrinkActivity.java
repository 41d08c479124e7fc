/*
 * Shows a drink event by passing the base details screen its layout, OrganizerAddDrinkActivity as
 * the edit screen and Napoje as the analytics category, and by binding name and quantity. The base
 * screen styles the labels that getLabels returns and calls initKindFields whenever it fills the
 * fields.
 */
package pl.evdedex.mojedziecko;

import android.widget.TextView;

import butterknife.BindView;

import pl.evdedex.mojedziecko.dto.UserEventDto;

/**
 * Read-only details of one drink event; the rest is OrganizerEventDetailsActivity's.
 */
public class OrganizerDrinkActivity extends OrganizerEventDetailsActivity {

    @BindView(R.id.name_label)
    TextView nameLabel;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.quantity_label)
    TextView quantityLabel;
    @BindView(R.id.quantity)
    TextView quantity;

    public OrganizerDrinkActivity() {
        super(R.layout.activity_organizer_drink, OrganizerAddDrinkActivity.class, "Napoje");
    }

    @Override
    TextView[] getLabels() {
        return new TextView[] {nameLabel, quantityLabel, dateLabel, noteLabel};
    }

    @Override
    void initKindFields(final UserEventDto eventDto) {
        descriptionUtils.setEventFieldValue(this, name, eventDto.getName());
        descriptionUtils.setEventFieldValue(this, quantity, eventDto.getQuantity());
    }
}
