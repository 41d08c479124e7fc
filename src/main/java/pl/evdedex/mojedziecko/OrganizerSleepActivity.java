package pl.evdedex.mojedziecko;

import android.widget.TextView;

import butterknife.BindView;

import pl.evdedex.mojedziecko.dto.UserEventDto;

/**
 * Read-only details of one sleep event; the rest is OrganizerEventDetailsActivity's.
 */
public class OrganizerSleepActivity extends OrganizerEventDetailsActivity {

    @BindView(R.id.duration_label)
    TextView durationLabel;
    @BindView(R.id.duration)
    TextView duration;

    public OrganizerSleepActivity() {
        super(R.layout.activity_organizer_sleep, OrganizerAddSleepActivity.class, "Sen");
    }

    @Override
    TextView[] getLabels() {
        return new TextView[] {durationLabel, dateLabel, noteLabel};
    }

    @Override
    void initKindFields(final UserEventDto eventDto) {
        descriptionUtils.setEventFieldValue(this, duration, eventDto.getDuration());
    }
}
