package pl.evdedex.mojedziecko.util;

/**
 * String checks.
 */
public final class Strings {

    private Strings() {
    }

    /**
     * True for null and for anything whose text form is empty after trimming.
     */
    public static boolean isEmpty(Object value) {
        return value == null || value.toString().trim().length() == 0;
    }
}
