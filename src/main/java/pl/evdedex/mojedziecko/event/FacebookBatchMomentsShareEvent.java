/*
 * Carries one success flag fixed at construction, read through isSuccess().
 */
package pl.evdedex.mojedziecko.event;

public class FacebookBatchMomentsShareEvent {

    private boolean success;

    public FacebookBatchMomentsShareEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

}
