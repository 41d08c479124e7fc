package pl.evdedex.mojedziecko.model;

/**
 * Content categories shown by month: development, diet and care.
 */
public enum ContentCategoryType {
    DEVELOPMENT,
    DIET,
    CARE
}
