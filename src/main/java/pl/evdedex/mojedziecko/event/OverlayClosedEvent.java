package pl.evdedex.mojedziecko.event;

/**
 * Posted when the welcome overlay is closed, so the screen below it can be shown.
 */
public class OverlayClosedEvent {
}
