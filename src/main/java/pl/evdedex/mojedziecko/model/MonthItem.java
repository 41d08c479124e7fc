package pl.evdedex.mojedziecko.model;

import java.util.ArrayList;

/**
 * A month's content, read with Gson from month&lt;N&gt;.json: one list of sections per category.
 */
public class MonthItem {

    private ArrayList<ContentSectionItem> development;
    private ArrayList<ContentSectionItem> diet;
    private ArrayList<ContentSectionItem> care;

    /**
     * The sections of one category in file order; an empty list when the category is missing.
     */
    public ArrayList<ContentSectionItem> getSections(ContentCategoryType type) {
        ArrayList<ContentSectionItem> sections = null;
        if (type != null) {
            switch (type) {
                case DEVELOPMENT:
                    sections = development;
                    break;
                case DIET:
                    sections = diet;
                    break;
                case CARE:
                    sections = care;
                    break;
            }
        }
        return sections == null ? new ArrayList<ContentSectionItem>() : sections;
    }

    /**
     * The section of the category whose index equals sectionId, or null.
     */
    public ContentSectionItem getSection(ContentCategoryType type, int sectionId) {
        for (ContentSectionItem section : getSections(type)) {
            if (section.getIndex() == sectionId) {
                return section;
            }
        }
        return null;
    }
}
