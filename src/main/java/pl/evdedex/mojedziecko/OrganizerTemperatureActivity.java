package pl.evdedex.mojedziecko;

import android.widget.TextView;

import butterknife.BindView;

import pl.evdedex.mojedziecko.dto.UserEventDto;

/**
 * Read-only details of one temperature event; the rest is OrganizerEventDetailsActivity's.
 */
public class OrganizerTemperatureActivity extends OrganizerEventDetailsActivity {

    @BindView(R.id.temperature_label)
    TextView temperatureLabel;
    @BindView(R.id.temperature)
    TextView temperature;

    public OrganizerTemperatureActivity() {
        super(R.layout.activity_organizer_temperature,
                OrganizerAddTemperatureActivity.class, "Temperatura");
    }

    @Override
    TextView[] getLabels() {
        return new TextView[] {temperatureLabel, dateLabel, noteLabel};
    }

    @Override
    void initKindFields(final UserEventDto eventDto) {
        descriptionUtils.setEventFieldValue(this, temperature, eventDto.getQuantity());
    }
}
