/*
 * Tests how DfpAdHelper parses ad size lists and which ad unit ids it gives for each content
 * category. Sizes are checked on the view that getDfpAdView builds, so the parsing is seen as the
 * ad view receives it.
 */
package pl.evdedex.mojedziecko.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.android.gms.ads.AdSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.evdedex.mojedziecko.Screens;
import pl.evdedex.mojedziecko.model.ContentCategoryType;
import pl.evdedex.rodolib.v3.RodoOneTrustPreferences;

@RunWith(RobolectricTestRunner.class)
public class DfpAdHelperTest {

    /**
     * Builds a new helper on each call, with settings from Screens and consent preferences named
     * test.
     */
    private static AdSize[] sizes(String sizes) {
        DfpAdHelper helper = new DfpAdHelper(Screens.settings(), RuntimeEnvironment.getApplication(),
                new RodoOneTrustPreferences(RuntimeEnvironment.getApplication(), "test"));
        return helper.getDfpAdView("/1/test", sizes, DfpAdHelper.POS_101_TOPBOARD, DfpAdHelper.APP, DfpAdHelper.JSP).getAdSizes();
    }

    @Test
    public void sizesAreReadInOrderAndMalformedOnesSkipped() {
        // Whitespace around each entry is trimmed, and the order of the list is kept.
        assertArrayEquals(new AdSize[]{new AdSize(300, 250), new AdSize(336, 280), new AdSize(320, 50)},
                sizes(" 300x250,336x280 ,\t320x50"));
        // An entry with no x, or with more than one, is skipped, so only 120x30 remains.
        assertArrayEquals(new AdSize[]{new AdSize(120, 30)}, sizes("300, 120x30, 1x2x3"));
        assertEquals(7, sizes(DfpAdHelper.AD_101_SIZES_STR).length);
        // The list for large screens is the same without 336x280.
        assertEquals(6, sizes(DfpAdHelper.AD_101_SIZES_STR_FOR_SMALLER_DEVICES).length);
        // A non-numeric side in a well-formed entry is not skipped; it throws
        // NumberFormatException.
        assertThrows(NumberFormatException.class, () -> sizes("abcx50"));
    }

    @Test
    public void unitIdsFollowTheCategory() {
        String prefix = "/75224259/AGORA-IN/Aplikacje/MojeDziecko/";
        String[] folders = {"Rozwoj/", "Dieta/", "Pielegnacja/"};
        ContentCategoryType[] types = {ContentCategoryType.DEVELOPMENT, ContentCategoryType.DIET, ContentCategoryType.CARE};
        for (int i = 0; i < types.length; i++) {
            assertEquals(prefix + folders[i] + "101-TOPBOARD-MOBI", DfpAdHelper.get101AdUnitIdByCategoryType(types[i]));
            assertEquals(prefix + folders[i] + "103-WINIETA-MOBI", DfpAdHelper.get103AdUnitIdByCategoryType(types[i]));
            assertEquals(prefix + folders[i] + "104-RECTANGLE-MOBI", DfpAdHelper.get104AdUnitIdByCategoryType(types[i]));
        }
        // A null category gives an empty unit id for each of the three positions.
        assertEquals("", DfpAdHelper.get101AdUnitIdByCategoryType(null));
        assertEquals("", DfpAdHelper.get103AdUnitIdByCategoryType(null));
        assertEquals("", DfpAdHelper.get104AdUnitIdByCategoryType(null));
    }
}
