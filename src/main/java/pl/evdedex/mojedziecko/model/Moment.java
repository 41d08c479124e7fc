/*
 * Holds one moment: paths to a full image and to a miniature, a description, a date, the owning
 * album id, a month id and three boolean markers. It implements Serializable, and its DateTime
 * field is a Joda type that is itself serializable. The whole object can therefore be written with
 * standard Java serialization.
 */
package pl.evdedex.mojedziecko.model;

import java.io.Serializable;

import org.joda.time.DateTime;

public class Moment implements Serializable{
    private long id;
    private long albumId;
    private DateTime momentDate;
    private String pathToGalleryImage;
    private String pathToMiniatureImage;
    private String description;
    private int monthId;
    /**
     * The three markers start false and change only through their own setters.
     */
    private boolean isEmptyItem = false;
    private boolean isAdvert = false;
    private boolean isPartnerAdvert = false;

    /**
     * Leaves every field at its default: null references, zero ids and all markers false.
     */
    public Moment() {
    }

    /**
     * Does not set id or monthId, which stay 0 until their setters are called, and leaves the
     * three markers false.
     */
    public Moment(String pathToGalleryImage, String pathToMiniatureImage, String description, long albumId, DateTime momentDate) {
        this.albumId = albumId;
        this.description = description;
        this.momentDate = momentDate;
        this.pathToGalleryImage = pathToGalleryImage;
        this.pathToMiniatureImage = pathToMiniatureImage;
    }

    public DateTime getMomentDate() {
        return momentDate;
    }

    public void setMomentDate(DateTime momentDate) {
        this.momentDate = momentDate;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPathToGalleryImage() {
        return pathToGalleryImage;
    }

    public void setPathToGalleryImage(String pathToGalleryImage) {
        this.pathToGalleryImage = pathToGalleryImage;
    }

    public String getPathToMiniatureImage() {
        return pathToMiniatureImage;
    }

    public void setPathToMiniatureImage(String pathToMiniatureImage) {
        this.pathToMiniatureImage = pathToMiniatureImage;
    }

    public int getMonthId() {
        return monthId;
    }

    public void setMonthId(int monthId) {
        this.monthId = monthId;
    }

    public boolean isEmptyItem() {
        return isEmptyItem;
    }

    public void setIsEmptyItem(boolean isEmptyItem) {
        this.isEmptyItem = isEmptyItem;
    }

    public boolean isAdvert() {
        return isAdvert;
    }

    public void setIsAdvert(boolean isAdvert) {
        this.isAdvert = isAdvert;
    }

    public boolean isPartnerAdvert() {
        return isPartnerAdvert;
    }

    public void setIsPartnerAdvert(boolean isPartnerAdvert) {
        this.isPartnerAdvert = isPartnerAdvert;
    }
}
