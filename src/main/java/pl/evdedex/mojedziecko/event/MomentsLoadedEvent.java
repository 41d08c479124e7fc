/*
 * Carries an ArrayList of Moment objects, kept as passed, so the getter returns that same list.
 */
package pl.evdedex.mojedziecko.event;

import java.util.ArrayList;

import pl.evdedex.mojedziecko.model.Moment;

public class MomentsLoadedEvent {

    private ArrayList<Moment> moments;

    public MomentsLoadedEvent(ArrayList<Moment> moments) {
        this.moments = moments;
    }

    public ArrayList<Moment> getMoments() {
        return moments;
    }

}
