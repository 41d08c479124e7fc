package pl.evdedex.mojedziecko.view;

import android.view.View;

import pl.evdedex.mojedziecko.event.RemoveDailySchedulePartnerAdvertEvent;

/**
 * Partner vignette row (103, 120x30) of the organizer daily schedule; when the ad fails, a sticky
 * RemoveDailySchedulePartnerAdvertEvent asks the list to drop the row. The rest is
 * OrganizerPartnerAdvertViewHolder's.
 */
public class OrganizerDailySchedulePartnerAdvertViewHolder extends OrganizerPartnerAdvertViewHolder {

    public OrganizerDailySchedulePartnerAdvertViewHolder(View view) {
        super(view);
    }

    @Override
    Object removeEvent() {
        return new RemoveDailySchedulePartnerAdvertEvent();
    }
}
