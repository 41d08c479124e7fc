/*
 * setUp resets the recorded ad views and stores a profile for a girl born 100 days ago, so screens
 * that need a child can open. The test opens four screens, then goes through every ad view the
 * shadow recorded together with its request. It checks the shared targeting, the position and size
 * count per unit, and that each request failed and left its placement hidden.
 */
package pl.evdedex.mojedziecko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import pl.evdedex.mojedziecko.model.ContentCategoryType;
import pl.evdedex.mojedziecko.model.Measurement;
import pl.evdedex.mojedziecko.util.ShadowPublisherAdView;

/** Every ad placement asks the real SDK for an ad; with no ad network here it fails and the placement stays hidden.
 * The targeting with consent given is checked in ConsentActivityTest. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPublisherAdView.class, qualifiers = "h1400dp")
public class AdPlacementsTest {

    @Before
    public void setUp() {
        // The shadow keeps its records in static fields, which outlive a single test; resetting
        // them keeps the indexed loop below limited to this test's views.
        ShadowPublisherAdView.clear();
        Screens.settings().setChildName("Ola");
        // Starting at midnight makes the child's age a whole number of days.
        Screens.settings().setChildBirthDate(new DateTime().minusDays(100).withTimeAtStartOfDay());
        Screens.settings().setChildIsGirl(true);
        Screens.settings().setChildBirthWeek(2);
    }

    private static ContentSectionActivity section() {
        // Opens category CARE, month 1, section 1 through the intent extras.
        return Screens.start(ContentSectionActivity.class, new Intent(RuntimeEnvironment.getApplication(), ContentSectionActivity.class)
                .putExtra("content_category_key", ContentCategoryType.CARE).putExtra("content_month_key", 1)
                .putExtra("content_section_key", 1));
    }

    @Test
    public void eachPlacementAsksWithTheTargetingAndStaysHiddenAfterTheFailure() {
        ContentSectionActivity section = section();
        CareActivity care = Screens.start(CareActivity.class);
        AdviceSearchActivity advices = Screens.start(AdviceSearchActivity.class);
        // The measurement is stored before the chart screen starts, so it is already present when
        // that screen loads.
        Screens.settings().addMeasurement(new Measurement(new DateTime().minusDays(10), 6f, 0));
        CentileChartActivity centile = Screens.start(CentileChartActivity.class);

        String prefix = "/75224259/AGORA-IN/Aplikacje/MojeDziecko/";
        Map<String, String> positions = new HashMap<>();
        // VIEWS and REQUESTS are parallel lists: entry i of one belongs to entry i of the other.
        for (int i = 0; i < ShadowPublisherAdView.VIEWS.size(); i++) {
            PublisherAdView view = ShadowPublisherAdView.VIEWS.get(i);
            Bundle targeting = ShadowPublisherAdView.REQUESTS.get(i).getCustomTargeting();
            // The key is the unit id and the value is the position plus the number of sizes; for
            // example, the vignette gives "103-WINIETA-MOBI 1", a single size.
            positions.put(view.getAdUnitId(), targeting.getString("pos") + " " + view.getAdSizes().length);
            assertEquals("Android-Telefon", targeting.getString("app"));
            assertEquals("30", targeting.getString("jsp"));
            assertEquals("-1", targeting.getString("cb"));
            // npa "1" requests non-personalised ads.
            assertEquals("1", ShadowPublisherAdView.REQUESTS.get(i).getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
            // Every recorded view must have a failure entry; the unit id serves as the assertion
            // message.
            assertTrue(view.getAdUnitId(), ShadowPublisherAdView.FAILURES.containsKey(view));
        }
        assertEquals("101-TOPBOARD-MOBI 7", positions.get(prefix + "Pielegnacja/101-TOPBOARD-MOBI"));
        assertEquals("103-WINIETA-MOBI 1", positions.get(prefix + "Pielegnacja/103-WINIETA-MOBI"));
        assertEquals("104-RECTANGLE-MOBI 7", positions.get(prefix + "Pielegnacja/104-RECTANGLE-MOBI"));
        assertEquals("101-TOPBOARD-MOBI 7", positions.get(prefix + "Centyle/101-TOPBOARD-MOBI"));
        assertEquals("103-WINIETA-MOBI 1", positions.get("YOUR_DFP_AD_UNIT_ID"));

        // After the failure each placement is still hidden: the containers are GONE and no
        // "REKLAMA" label appears on the screens checked by text.
        assertEquals(View.GONE, section.advertContainer.getVisibility());
        assertEquals(View.GONE, section.advertLabel.getVisibility());
        assertFalse(Screens.texts(care).contains("REKLAMA"));
        assertEquals(View.GONE, advices.findViewById(R.id.partner_advert_layout).getVisibility());
        assertFalse(Screens.texts(centile).contains("REKLAMA"));
    }
}
