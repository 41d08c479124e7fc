/*
 * Carries one Album, stored as passed and exposed only through its getter.
 */
package pl.evdedex.mojedziecko.event;

import pl.evdedex.mojedziecko.model.Album;

public class AlbumShareEvent {

    private Album album;

    public AlbumShareEvent(Album album) {
        this.album = album;
    }

    public Album getAlbum() {
        return album;
    }
}
