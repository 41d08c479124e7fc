package pl.evdedex.mojedziecko.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One doctor's advice: its name (the list title) and its sections, the lead first.
 */
public class DoctorAdviceItem implements Serializable {

    private String name;
    private ArrayList<AdviceSectionItem> sections;

    public String getName() {
        return name;
    }

    public ArrayList<AdviceSectionItem> getSections() {
        return sections == null ? new ArrayList<AdviceSectionItem>() : sections;
    }
}
