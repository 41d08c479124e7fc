package pl.evdedex.mojedziecko.model;

import pl.evdedex.mojedziecko.R;

/**
 * Album skins. The order of the constants is the order of the skins on the album screen, and an
 * album's type is stored by its name.
 */
public enum AlbumType {
    BLUE(R.drawable.album_wallpaper_blue),
    PINK(R.drawable.album_wallpaper_pink),
    GREEN(R.drawable.album_wallpaper_green),
    YELLOW(R.drawable.album_wallpaper_yellow);

    private final int smallWallpaperResId;

    AlbumType(int smallWallpaperResId) {
        this.smallWallpaperResId = smallWallpaperResId;
    }

    public int getSmallWallpaperResId() {
        return smallWallpaperResId;
    }

    /**
     * Index of the type in values(), or -1 for null.
     */
    public static int getAlbumTypeIndex(AlbumType albumType) {
        return albumType == null ? -1 : albumType.ordinal();
    }
}
