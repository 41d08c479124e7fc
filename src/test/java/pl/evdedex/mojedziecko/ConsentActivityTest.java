/*
 * Drives the consent flow end to end: a fresh install reaches the dashboard, which opens the
 * consent screen. The chosen banner button is then checked against the consent repository, the
 * screen's status text and the targeting of a freshly built dashboard ad request. Ad requests are
 * captured by the publisher ad view shadow, and a new request is built after each choice, so every
 * check sees the current consent.
 */
package pl.evdedex.mojedziecko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import pl.evdedex.mojedziecko.util.DfpAdHelper;
import pl.evdedex.mojedziecko.util.ShadowPublisherAdView;
import pl.evdedex.rodolib.RodoPreferencesRepository;

/** Consent: the choice in the consent screen is what the repository reports and what the ad requests carry. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPublisherAdView.class)
public class ConsentActivityTest {

    /**
     * Clears the captured requests first so that exactly one is found: the one built here for the
     * dashboard top slot. It uses the activity's own settings and consent repository.
     */
    private static PublisherAdRequest adRequest(MainActivity main) {
        ShadowPublisherAdView.clear();
        new DfpAdHelper(main.settings, main.getApplicationContext(), main.rodoPreferences)
                .getDfpAdView(DfpAdHelper.AD_101_DASHBOARD_UNIT_ID, DfpAdHelper.AD_101_SIZES_STR,
                        DfpAdHelper.POS_101_TOPBOARD, DfpAdHelper.APP, DfpAdHelper.JSP);
        assertEquals(1, ShadowPublisherAdView.REQUESTS.size());
        return ShadowPublisherAdView.REQUESTS.get(0);
    }

    private static void choose(String button) {
        AlertDialog banner = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(banner.isShowing());
        // Any label other than "Akceptuję" maps to the negative button, and the label assertion
        // then catches a wrong name.
        int which = button.equals("Akceptuję") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE;
        assertEquals(button, banner.getButton(which).getText().toString());
        banner.getButton(which).performClick();
        // Lets the work posted by the click run before the caller reads the repository.
        Screens.idle();
    }

    @Test
    public void acceptOrRejectSetsTheConsentTheAdRequestsCarry() {
        Screens.settings().setChildName("Ola");
        Screens.settings().setChildBirthDate(new DateTime().minusMonths(1));
        Screens.settings().setFirstLaunchApp(true);
        MainActivity main = (MainActivity) Screens.follow(Screens.startLauncher());
        RodoPreferencesRepository rodo = main.rodoPreferences;
        assertFalse(rodo.isRodoAgreementAccepted());
        PublisherAdRequest request = adRequest(main);
        // With no consent yet, the request carries cb "-1" and the AdMob extra npa "1". After
        // acceptance, cb is "1" and no AdMob extras bundle is attached.
        assertEquals("-1", request.getCustomTargeting().getString("cb"));
        assertEquals("1", request.getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));

        // After install the dashboard opens the consent screen, which shows the banner at once.
        Activity consent = Screens.follow(main);
        assertTrue(consent instanceof ConsentActivity);
        choose("Akceptuję");
        assertTrue(rodo.isRodoAgreementAccepted());
        assertTrue(rodo.isRodoAgreementShown());
        assertTrue(Screens.texts(consent).contains("Zgoda na reklamy spersonalizowane: udzielona"));
        request = adRequest(main);
        assertEquals("1", request.getCustomTargeting().getString("cb"));
        assertNull(request.getNetworkExtrasBundle(AdMobAdapter.class));

        // Shown once: the next dashboard does not open it again; from the settings the user rejects.
        MainActivity again = (MainActivity) Screens.follow(Screens.startLauncher());
        // Nothing is started, so the consent screen is not opened a second time.
        assertNull(shadowOf(again).getNextStartedActivity());
        Activity fromSettings = Screens.start(ConsentActivity.class);
        Dialog before = ShadowDialog.getLatestDialog();
        Screens.click(fromSettings, "Ustawienia zgód");
        // Compared by identity: the click must have shown a new banner dialog rather than leaving
        // the earlier one as the latest.
        assertTrue(ShadowDialog.getLatestDialog() != before);
        choose("Odrzucam");
        assertFalse(rodo.isRodoAgreementAccepted());
        assertTrue(Screens.texts(fromSettings).contains("Zgoda na reklamy spersonalizowane: brak"));
        request = adRequest(main);
        assertEquals("-1", request.getCustomTargeting().getString("cb"));
        assertEquals("1", request.getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
    }
}
