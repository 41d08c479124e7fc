package pl.evdedex.mojedziecko.model;

/**
 * What an edit screen did, returned under "PERFORMED_ACTION_KEY".
 */
public enum EditActionType {
    EDITED,
    DELETED
}
