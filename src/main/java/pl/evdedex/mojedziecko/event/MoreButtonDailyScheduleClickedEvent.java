package pl.evdedex.mojedziecko.event;

import android.view.View;

import pl.evdedex.mojedziecko.model.organizer.UserEvent;

/**
 * Carries the daily-schedule event whose "more" button was clicked, together with the clicked view.
 */
public class MoreButtonDailyScheduleClickedEvent {

    private UserEvent event;
    private View view;

    public MoreButtonDailyScheduleClickedEvent(UserEvent event, View view) {
        this.event = event;
        this.view = view;
    }

    public UserEvent getEvent() {
        return event;
    }

    public View getView() {
        return view;
    }

}
