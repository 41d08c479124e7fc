/*
 * Holds one instance per process, created on the first getInstance call from the application
 * context so it keeps no activity alive. The FirebaseAnalytics handle is fetched on first use.
 * activityStart makes the activity's class the current screen. activityStop only writes a log
 * line. sendEvent turns the four screen/category/action/label fields into parameters of a single
 * "ga_event" event. setUncaughtExceptionResolver wraps the default uncaught-exception handler so
 * that each crash is logged as "app_exception" before the earlier handler runs.
 */
package pl.evdedex.mojedziecko.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import pl.evdedex.mojedziecko.util.Ln;

/**
 * Process-wide tracker for screens, events and crashes. Hits are logged and forwarded to Firebase
 * Analytics: a screen view per started activity, an event per action, an event per uncaught
 * exception.
 */
public class GoogleAnalyticsProxy {

    /**
     * Event names and parameter keys, visible within the package.
     */
    static final String EVENT_ACTION = "ga_event";
    static final String EVENT_EXCEPTION = "app_exception";
    static final String PARAM_SCREEN = "screen";
    static final String PARAM_CATEGORY = "category";
    static final String PARAM_ACTION = "action";
    static final String PARAM_LABEL = "label";
    static final String PARAM_DESCRIPTION = "description";
    // Firebase Analytics drops parameter values longer than this.
    private static final int MAX_PARAM_LENGTH = 100;

    /**
     * Guarded by the synchronized getInstance.
     */
    private static GoogleAnalyticsProxy instance;

    private final Context context;
    private FirebaseAnalytics firebaseAnalytics;

    private GoogleAnalyticsProxy(Context context) {
        // Falls back to the given context when it returns no application context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The context is used only on the first call. Later calls return the existing instance and
     * ignore their argument.
     */
    public static synchronized GoogleAnalyticsProxy getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalyticsProxy(context);
        }
        return instance;
    }

    /**
     * Created on first use rather than in the constructor.
     */
    private FirebaseAnalytics analytics() {
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        }
        return firebaseAnalytics;
    }

    /**
     * Reports uncaught exceptions before handing them to the handler that was installed before.
     */
    public void setUncaughtExceptionResolver() {
        // The earlier handler is captured at install time. Calling this method twice wraps the
        // first wrapper, so each crash is reported once per call.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                try {
                    Bundle params = new Bundle();
                    // The description is "thread name: exception text", cut to 100 characters.
                    params.putString(PARAM_DESCRIPTION, trim(thread.getName() + ": " + throwable));
                    analytics().logEvent(EVENT_EXCEPTION, params);
                } catch (RuntimeException e) {
                    Ln.w("[uncaughtException] could not report", e);
                }
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }

    public void activityStart(Activity activity) {
        String screen = activity.getClass().getSimpleName();
        Ln.d("[activityStart] " + screen);
        // The screen name is the simple class name and the class override is the fully qualified
        // name.
        analytics().setCurrentScreen(activity, screen, activity.getClass().getName());
    }

    public void activityStop(Activity activity) {
        Ln.d("[activityStop] " + activity.getClass().getSimpleName());
    }

    /**
     * Sends one event hit. Any argument may be null.
     */
    public void sendEvent(String screen, String category, String action, String label) {
        Ln.d("[sendEvent] " + screen + " / " + category + " / " + action + " / " + label);
        Bundle params = new Bundle();
        // A null argument leaves its parameter out of the bundle, so the event is still sent with
        // fewer parameters.
        if (screen != null) {
            params.putString(PARAM_SCREEN, trim(screen));
        }
        if (category != null) {
            params.putString(PARAM_CATEGORY, trim(category));
        }
        if (action != null) {
            params.putString(PARAM_ACTION, trim(action));
        }
        if (label != null) {
            params.putString(PARAM_LABEL, trim(label));
        }
        analytics().logEvent(EVENT_ACTION, params);
    }

    private static String trim(String value) {
        // For example, a 130-character label keeps its first 100 characters, and a value of
        // exactly 100 characters is unchanged.
        return value.length() > MAX_PARAM_LENGTH ? value.substring(0, MAX_PARAM_LENGTH) : value;
    }
}
