package pl.evdedex.mojedziecko.model;

/**
 * One section of a month's content, read with Gson from month&lt;N&gt;.json. Lead, content and
 * advertUrl hold HTML. The advert flags are set only on placeholder rows that the list inserts
 * between sections; they are not part of the JSON.
 */
public class ContentSectionItem {

    private int index;
    private String title;
    private String lead;
    private String content;
    private String imageUrl;
    private String advertUrl;
    private String nativeAdvert;
    private String nativeAdvertUrl;

    private transient boolean isAdvert = false;
    private transient boolean isPartnerAdvert = false;
    private transient boolean isAdvert104 = false;

    public int getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }

    public String getLead() {
        return lead;
    }

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAdvertUrl() {
        return advertUrl;
    }

    public String getNativeAdvert() {
        return nativeAdvert;
    }

    public String getNativeAdvertUrl() {
        return nativeAdvertUrl;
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

    public boolean isAdvert104() {
        return isAdvert104;
    }

    public void setIsAdvert104(boolean isAdvert104) {
        this.isAdvert104 = isAdvert104;
    }
}
