/*
 * Bundles a FacebookLoginType with a list of permission strings. The list reference is stored as
 * passed, so later changes the caller makes to it show through getPermissions().
 */
package pl.evdedex.mojedziecko.event;

import java.util.List;

import pl.evdedex.mojedziecko.facebook.FacebookLoginType;

public class FacebookLoginRequestEvent {

    private FacebookLoginType loginType;
    private List<String> permissions;

    public FacebookLoginRequestEvent(FacebookLoginType loginType, List<String> permissions) {
        this.loginType = loginType;
        this.permissions = permissions;
    }

    public FacebookLoginType getLoginType() {
        return loginType;
    }

    public List<String> getPermissions() {
        return permissions;
    }
}
