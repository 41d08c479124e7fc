package pl.evdedex.mojedziecko.model;

import java.io.Serializable;

/**
 * One part of a doctor's advice: the lead, a titled section (content in HTML) or an advert slot.
 */
public class AdviceSectionItem implements Serializable {

    private String title;
    private String content;
    private boolean isLead;
    private boolean isAdvert;

    public AdviceSectionItem() {
    }

    public AdviceSectionItem(String title, String content, boolean isLead, boolean isAdvert) {
        this.title = title;
        this.content = content;
        this.isLead = isLead;
        this.isAdvert = isAdvert;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public boolean isLead() {
        return isLead;
    }

    public boolean isAdvert() {
        return isAdvert;
    }
}
