// Stand-in for com.appsflyer.AppsFlyerLib of the old AppsFlyer SDK (the served versions have no
// static setAppsFlyerKey): keeps the developer key the app sets at start. The app makes no
// tracking call, so nothing else reads it.
package com.appsflyer;

public class AppsFlyerLib {

    private static String appsFlyerKey;

    private AppsFlyerLib() {
    }

    public static void setAppsFlyerKey(String key) {
        appsFlyerKey = key;
    }
}
