/*
 * Carries one image path string, fixed at construction and read-only afterwards.
 */
package pl.evdedex.mojedziecko.event;

public class BitmapProcessedEvent {

    private String imagePath;

    public BitmapProcessedEvent(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }

}
