package pl.evdedex.mojedziecko.model;

/**
 * Tags a FacebookLoginEvent with the screen whose login it answers.
 */
public enum FragmentType {
    MOMENTS,
    ALBUMS,
    SINGLE_ALBUM
}
