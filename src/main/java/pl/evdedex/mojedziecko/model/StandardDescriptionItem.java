package pl.evdedex.mojedziecko.model;

import java.io.Serializable;

/**
 * A titled plain text, such as a licence, shown by StandardDescriptionActivity.
 */
public class StandardDescriptionItem implements Serializable {

    private String name;
    private String description;

    public StandardDescriptionItem(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
