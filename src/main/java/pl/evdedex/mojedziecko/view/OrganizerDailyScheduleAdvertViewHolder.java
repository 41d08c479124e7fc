package pl.evdedex.mojedziecko.view;

import android.view.View;

import pl.evdedex.mojedziecko.event.RemoveDailyScheduleAdvertEvent;

/**
 * Advert row (101) of the organizer daily schedule; when the ad fails, a sticky
 * RemoveDailyScheduleAdvertEvent asks the list to drop the row. The rest is OrganizerAdvertViewHolder's.
 */
public class OrganizerDailyScheduleAdvertViewHolder extends OrganizerAdvertViewHolder {

    public OrganizerDailyScheduleAdvertViewHolder(View view) {
        super(view);
    }

    @Override
    Object removeEvent() {
        return new RemoveDailyScheduleAdvertEvent();
    }
}
