/*
 * Carries an ArrayList of Album objects, kept as passed, so the getter returns that same list.
 */
package pl.evdedex.mojedziecko.event;

import java.util.ArrayList;

import pl.evdedex.mojedziecko.model.Album;

public class AlbumsLoadedEvent {

    private ArrayList<Album> albums;

    public AlbumsLoadedEvent(ArrayList<Album> albums) {
        this.albums = albums;
    }

    public ArrayList<Album> getAlbums() {
        return albums;
    }

}
