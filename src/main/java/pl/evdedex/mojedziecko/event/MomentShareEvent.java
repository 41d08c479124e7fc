/*
 * Carries one Moment, stored as passed and exposed only through its getter.
 */
package pl.evdedex.mojedziecko.event;

import pl.evdedex.mojedziecko.model.Moment;

public class MomentShareEvent {

    private Moment moment;

    public MomentShareEvent(Moment moment) {
        this.moment = moment;
    }

    public Moment getMoment() {
        return moment;
    }
}
