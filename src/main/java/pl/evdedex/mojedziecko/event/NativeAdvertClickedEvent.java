package pl.evdedex.mojedziecko.event;

/**
 * Posted when the "more" area of a native advert row is tapped, with the advert's URL.
 */
public class NativeAdvertClickedEvent {

    private int index;
    private int month;
    private String title;
    private String url;

    public NativeAdvertClickedEvent(int index, int month, String title, String url) {
        this.index = index;
        this.month = month;
        this.title = title;
        this.url = url;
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

    public String getUrl() {
        return url;
    }
}
