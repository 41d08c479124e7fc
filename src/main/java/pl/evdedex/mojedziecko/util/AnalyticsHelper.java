package pl.evdedex.mojedziecko.util;

import android.content.Context;

import pl.evdedex.mojedziecko.analytics.GoogleAnalyticsProxy;

/**
 * Entry point for analytics hits from screens, adapters and services.
 */
public final class AnalyticsHelper {

    private AnalyticsHelper() {
    }

    /**
     * Sends an event attributed to a screen; identifier is the screen's name
     * (BaseMojeDzieckoActivity.getIdentifier()).
     */
    public static void send(Context context, String identifier, String category, String action, String label) {
        GoogleAnalyticsProxy.getInstance(context).sendEvent(identifier, category, action, label);
    }

    /**
     * Sends an event that belongs to no screen (e.g. from a service).
     */
    public static void sendEvent(Context context, String category, String action, String label) {
        GoogleAnalyticsProxy.getInstance(context).sendEvent(null, category, action, label);
    }
}
