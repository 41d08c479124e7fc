/*
 * Carries a single long count fixed at construction.
 */
package pl.evdedex.mojedziecko.event;

public class AlbumsCountEvent {

    private long count;

    public AlbumsCountEvent(long count) {
        this.count = count;
    }

    public long getCount() {
        return count;
    }

}
