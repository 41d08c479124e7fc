package pl.evdedex.mojedziecko.event;

/**
 * Carries the path of the processed photo that the moment form shows and saves.
 */
public class NewMomentSelectedPhotoEvent {
    private String imagePath;

    public NewMomentSelectedPhotoEvent(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }
}
