package pl.evdedex.mojedziecko.facebook;

import com.facebook.AccessToken;

public class FacebookUtils {

    /**
     * True when the SDK holds an access token that has not expired.
     */
    public static boolean isLoggedIn() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        return accessToken != null && !accessToken.isExpired();
    }
}
