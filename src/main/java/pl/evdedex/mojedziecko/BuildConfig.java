package pl.evdedex.mojedziecko;

/** The build's constants, as an Android build would generate them. */
public final class BuildConfig {
    public static final String APPLICATION_ID = "pl.evdedex.mojedziecko";
    public static final boolean IS_INTERNAL = false;
}
