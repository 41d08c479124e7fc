package pl.evdedex.mojedziecko.event;

/**
 * Posted when a content section row is tapped: the section's index, its month and its title.
 */
public class SectionClickedEvent {

    private int index;
    private int month;
    private String title;

    public SectionClickedEvent(int index, int month, String title) {
        this.index = index;
        this.month = month;
        this.title = title;
    }

    public int getIndex() {
        return index;
    }

    public int getMonth() {
        return month;
    }

    public String getTitle() {
        return title;
    }
}
