/*
 * Carries one flag, set at construction and read through isShow().
 */
package pl.evdedex.mojedziecko.event;

public class KeyboardEvent {

    boolean show;

    public KeyboardEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }

}
