/*
 * Holds the OneTrust SDK id used to query AdMob's consent status.
 */
package pl.evdedex.rodolib.v3.onetrust;

public class OneTrustSdkId {

    public static final String ADMOB = "0cccad8c-3261-4645-afd9-81f32179dca9";
}
