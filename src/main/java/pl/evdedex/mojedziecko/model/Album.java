package pl.evdedex.mojedziecko.model;

import java.io.Serializable;

/**
 * An album of moments. The isEmptyItem and isPartnerAdvert flags mark list placeholders and are
 * not stored. equals is left as identity, so a list finds one placeholder instance by reference.
 */
public class Album implements Serializable {
    private long id;
    private String albumName;
    private AlbumType type;
    private boolean isEmptyItem = false;
    private boolean isPartnerAdvert = false;

    public Album() {
    }

    public Album(String albumName) {
        this.albumName = albumName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public AlbumType getType() {
        return type;
    }

    public void setType(AlbumType type) {
        this.type = type;
    }

    public boolean isEmptyItem() {
        return isEmptyItem;
    }

    public void setIsEmptyItem(boolean isEmptyItem) {
        this.isEmptyItem = isEmptyItem;
    }

    public boolean isPartnerAdvert() {
        return isPartnerAdvert;
    }

    public void setIsPartnerAdvert(boolean isPartnerAdvert) {
        this.isPartnerAdvert = isPartnerAdvert;
    }
}
