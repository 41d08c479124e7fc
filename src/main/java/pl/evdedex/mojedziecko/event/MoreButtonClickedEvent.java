/*
 * Pairs a UserEvent with a View. Both are stored as passed and exposed through getters, with no
 * setters.
 */
package pl.evdedex.mojedziecko.event;

import android.view.View;

import pl.evdedex.mojedziecko.model.organizer.UserEvent;

public class MoreButtonClickedEvent {

    private UserEvent event;
    private View view;

    public MoreButtonClickedEvent(UserEvent event, View view) {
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
