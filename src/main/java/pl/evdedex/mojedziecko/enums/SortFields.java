/*
 * Maps each sort option to a fixed field-name string, which columnName() returns as stored.
 */
package pl.evdedex.mojedziecko.enums;

public enum SortFields {
    EVENT_DATE("eventDate"),
    MONTH("month"),
    IS_OBLIGATORY("isObligatory"),
    GROUP_ID("groupId");

    private String columnName;

    SortFields(String columnName) {
        this.columnName = columnName;
    }

    public String columnName() {
        return columnName;
    }
}
