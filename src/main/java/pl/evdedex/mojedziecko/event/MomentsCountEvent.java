/*
 * Carries a single long count fixed at construction.
 */
package pl.evdedex.mojedziecko.event;

public class MomentsCountEvent {

    private long count;

    public MomentsCountEvent(long count) {
        this.count = count;
    }

    public long getCount() {
        return count;
    }

}
