/*
 * Carries one flag saying whether the birth date changed. It also has a setter, so the flag can be
 * changed after the event is constructed.
 */
package pl.evdedex.mojedziecko.event;

public class ChildInfoProcessedEvent {

    private boolean isBirthDateChanged;

    public ChildInfoProcessedEvent(boolean isBirthDateChanged) {
        this.isBirthDateChanged = isBirthDateChanged;
    }

    public boolean isBirthDateChanged() {
        return isBirthDateChanged;
    }

    public void setIsBirthDateChanged(boolean isBirthDateChanged) {
        this.isBirthDateChanged = isBirthDateChanged;
    }
}
