/*
 * Android Application that sets up the app-wide libraries once per process and exposes the running
 * instance statically. onCreate runs the setup in a fixed order: the static instance and Firebase
 * first, then the Dagger graph built from getModules, then storage, leak detection, time zones,
 * images, analytics and messaging. startCount reads the injected settings field, so it has to run
 * after the graph is set up. The display size is recorded once into static fields for other code
 * to read. activityStart and activityStop forward activity lifecycle calls to the analytics proxy.
 */
package pl.evdedex.mojedziecko;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.StrictMode;
import android.util.DisplayMetrics;

import androidx.multidex.MultiDex;

import com.appsflyer.AppsFlyerLib;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.squareup.leakcanary.LeakCanary;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.danlew.android.joda.JodaTimeAndroid;

import pl.evdedex.mojedziecko.analytics.GoogleAnalyticsProxy;
import pl.evdedex.mojedziecko.database.RealmDbConfig;
import pl.evdedex.mojedziecko.module.RootModule;
import pl.evdedex.mojedziecko.service.SettingsService;
import pl.evdedex.mojedziecko.util.Injector;

public class MojeDzieckoApplication extends Application {

    /**
     * Set in onCreate, so getInstance returns null before that.
     */
    private static MojeDzieckoApplication instance;
    /**
     * Pixel size of the display, written only by calculateDisplaySize during onCreate.
     */
    public static int displayHeight;
    public static int displayWidth;
    @Inject SettingsService settings;

    public MojeDzieckoApplication() {
    }

    /**
     * Lets a plain Context be wrapped, for example from instrumentation, by attaching it as the
     * base context right away, which also installs MultiDex.
     */
    public MojeDzieckoApplication(Context context) {
        this();
        attachBaseContext(context);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed before any class from a secondary dex is loaded, so it runs
        // as soon as the base context is attached.
        MultiDex.install(this);
    }

    public MojeDzieckoApplication(Instrumentation instrumentation) {
        this(instrumentation.getTargetContext());
    }

    @Override public void onCreate() {
        super.onCreate();
        applyFileUriHack();
        instance = this;
        FirebaseApp.initializeApp(this);

        // getModules supplies the module list, so a subclass can change the graph without touching
        // onCreate.
        Injector.initialize(this, getModules().toArray());
        RealmDbConfig.initializeRealm(this);
        LeakCanary.install(this);
        JodaTimeAndroid.init(this);
        // Image memory uses buffer chunks with native code turned off.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true).build());
        // The key is read from string resources.
        AppsFlyerLib.setAppsFlyerKey(getString(R.string.apps_flyer_key));
        GoogleAnalyticsProxy.getInstance(this).setUncaughtExceptionResolver();
        startCount();
        calculateDisplaySize();
        subscribeToFirebaseTopic();
    }

    // Disables StrictMode's file URI exposure check through reflection
    private void applyFileUriHack() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void startCount() {
        // Reads the stored launch count and writes it back incremented, once for each process
        // start; a stored 4 becomes 5.
        int appstartCount = settings.getAppStartCounter();
        appstartCount++;

        settings.storeAppStartCounter(appstartCount);
    }

    /**
     * Protected so a subclass can supply other modules. Here the list holds RootModule alone.
     */
    protected List<Object> getModules() {
        List<Object> modules = new ArrayList<>(1);
        modules.add(new RootModule());
        return modules;
    }

    public static MojeDzieckoApplication getInstance() {
        return instance;
    }

    public void activityStart(Activity activity) {
        GoogleAnalyticsProxy.getInstance(this).activityStart(activity);
    }

    public void activityStop(Activity activity) {
        GoogleAnalyticsProxy.getInstance(this).activityStop(activity);
    }

    private void calculateDisplaySize() {
        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();

        displayHeight = metrics.heightPixels;
        displayWidth = metrics.widthPixels;
    }

    public void subscribeToFirebaseTopic() {
        // Subscribes to the "release" topic on every process start.
        FirebaseMessaging.getInstance().subscribeToTopic("release");
    }
}
