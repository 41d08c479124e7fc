/*
 * Creates Google Publisher banner views and starts loading them. Each request carries custom
 * targeting (position, app, jsp and a consent flag) and asks for non-personalised ads when consent
 * is missing. A comma-separated size string is parsed into `AdSize` values for the view. Static
 * lookups map a content category to the ad unit for positions 101, 103 and 104.
 * `loadAdvertForOrganizerEventDetailsView` ties these together and inserts the view into a layout
 * only once an ad has loaded. The injected context, settings and consent repository are shared by
 * every call.
 */
package pl.evdedex.mojedziecko.util;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.common.base.CharMatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.evdedex.mojedziecko.model.ContentCategoryType;
import pl.evdedex.mojedziecko.service.SettingsService;
import pl.evdedex.rodolib.RodoPreferencesRepository;

@Singleton
public class DfpAdHelper {

    /**
     * Sent as the "jsp" and "app" targeting values by `loadAdvertForOrganizerEventDetailsView`.
     */
    public static final String JSP = "30";
    public static final String APP = "Android-Telefon";

    /**
     * Sent as the "pos" targeting value; each equals the last path segment of the unit IDs for the
     * same position.
     */
    public static final String POS_101_TOPBOARD = "101-TOPBOARD-MOBI";
    public static final String POS_102_SPLASH = "102-SPLASH-MOBI";
    public static final String POS_103_WINIETA = "103-WINIETA-MOBI";
    public static final String POS_104_RECTANGLE = "104-RECTANGLE-MOBI";

    /**
     * Unit IDs share one path prefix, then an optional category segment, then the position name;
     * the dashboard variants have no category segment.
     */
    public static final String AD_101_DASHBOARD_UNIT_ID =
            "/75224259/AGORA-IN/Aplikacje/MojeDziecko/101-TOPBOARD-MOBI";
    public static final String AD_101_DIETA_UNIT_ID =
            "/75224259/AGORA-IN/Aplikacje/MojeDziecko/Dieta/101-TOPBOARD-MOBI";
    public static final String AD_101_ROZWOJ_UNIT_ID =
            "/75224259/AGORA-IN/Aplikacje/MojeDziecko/Rozwoj/101-TOPBOARD-MOBI";
    public static final String AD_101_PIELEGNACJA_UNIT_ID =
            "/75224259/AGORA-IN/Aplikacje/MojeDziecko/Pielegnacja/101-TOPBOARD-MOBI";
    public static final String AD_101_CENTYLE_UNIT_ID =
            "/75224259/AGORA-IN/Aplikacje/MojeDziecko/Centyle/101-TOPBOARD-MOBI";
    public static final String AD_101_ORGANIZER_UNIT_ID =
            "/75224259/AGORA-IN/Aplikacje/MojeDziecko/Organizer/101-TOPBOARD-MOBI";
    public static final String AD_101_MOMENTY_UNIT_ID =
            "/75224259/AGORA-IN/Aplikacje/MojeDziecko/Momenty/101-TOPBOARD-MOBI";
    public static final String AD_101_PORADY_UNIT_ID =
            "/75224259/AGORA-IN/Aplikacje/MojeDziecko/Porady/101-TOPBOARD-MOBI";

    public static final String AD_102_DASHBOARD_UNIT_ID =
            "/75224259/AGORA-IN/Aplikacje/MojeDziecko/102-SPLASH-MOBI";

    public static final String AD_103_DASHBOARD_UNIT_ID =
            "/75224259/AGORA-IN/Aplikacje/MojeDziecko/103-WINIETA-MOBI";
    public static final String AD_103_DIETA_UNIT_ID =
            "/75224259/AGORA-IN/Aplikacje/MojeDziecko/Dieta/103-WINIETA-MOBI";
    public static final String AD_103_ROZWOJ_UNIT_ID =
            "/75224259/AGORA-IN/Aplikacje/MojeDziecko/Rozwoj/103-WINIETA-MOBI";
    public static final String AD_103_PIELEGNACJA_UNIT_ID =
            "/75224259/AGORA-IN/Aplikacje/MojeDziecko/Pielegnacja/103-WINIETA-MOBI";
    public static final String AD_103_CENTYLE_UNIT_ID =
            "/75224259/AGORA-IN/Aplikacje/MojeDziecko/Centyle/103-WINIETA-MOBI";
    public static final String AD_103_ORGANIZER_UNIT_ID =
            "/75224259/AGORA-IN/Aplikacje/MojeDziecko/Organizer/103-WINIETA-MOBI";
    public static final String AD_103_MOMENTY_UNIT_ID =
            "/75224259/AGORA-IN/Aplikacje/MojeDziecko/Momenty/103-WINIETA-MOBI";
    public static final String AD_103_PORADY_UNIT_ID =
            "/75224259/AGORA-IN/Aplikacje/MojeDziecko/Porady/103-WINIETA-MOBI";

    public static final String AD_104_DASHBOARD_UNIT_ID =
            "/75224259/AGORA-IN/Aplikacje/MojeDziecko/104-RECTANGLE-MOBI";
    public static final String AD_104_DIETA_UNIT_ID =
            "/75224259/AGORA-IN/Aplikacje/MojeDziecko/Dieta/104-RECTANGLE-MOBI";
    public static final String AD_104_ROZWOJ_UNIT_ID =
            "/75224259/AGORA-IN/Aplikacje/MojeDziecko/Rozwoj/104-RECTANGLE-MOBI";
    public static final String AD_104_PIELEGNACJA_UNIT_ID =
            "/75224259/AGORA-IN/Aplikacje/MojeDziecko/Pielegnacja/104-RECTANGLE-MOBI";
    public static final String AD_104_CENTYLE_UNIT_ID =
            "/75224259/AGORA-IN/Aplikacje/MojeDziecko/Centyle/104-RECTANGLE-MOBI";
    public static final String AD_104_ORGANIZER_UNIT_ID =
            "/75224259/AGORA-IN/Aplikacje/MojeDziecko/Organizer/104-RECTANGLE-MOBI";
    public static final String AD_104_MOMENTY_UNIT_ID =
            "/75224259/AGORA-IN/Aplikacje/MojeDziecko/Momenty/104-RECTANGLE-MOBI";
    public static final String AD_104_PORADY_UNIT_ID =
            "/75224259/AGORA-IN/Aplikacje/MojeDziecko/Porady/104-RECTANGLE-MOBI";

    /**
     * Parsed by `retrieveAdSizesFromString` as comma-separated WIDTHxHEIGHT entries. The
     * smaller-device variants below are the same list without 336x280.
     */
    public static final String AD_101_SIZES_STR = "300x250, 336x280, 300x150, "
            + "320x50, 320x100, 320x150, 320x250";
    public static final String AD_101_SIZES_STR_FOR_SMALLER_DEVICES =
            "300x250, 300x150, 320x50, 320x100, 320x150, 320x250";

    public static final String AD_102_SIZES_STR = "320x480";

    public static final String AD_103_SIZES_STR = "120x30";

    public static final String AD_104_SIZES_STR = "300x250, 336x280, 300x150, "
            + "320x50, 320x100, 320x150, 320x250";
    public static final String AD_104_SIZES_STR_FOR_SMALLER_DEVICES =
            "300x250, 300x150, 320x50, 320x100, 320x150, 320x250";

    /**
     * Injected once through the constructor and shared by every view this singleton builds.
     */
    private Context context;
    private SettingsService settings;
    private RodoPreferencesRepository rodoPreferences;

    @Inject
    public DfpAdHelper(SettingsService settings, Context context, RodoPreferencesRepository repository) {
        this.settings = settings;
        this.context = context;
        this.rodoPreferences = repository;
    }

    /**
     * Returns a view whose load has already started, so any listener the caller sets is attached
     * after `loadAd`.
     */
    public PublisherAdView getDfpAdView(String adUnitID, String adSizes, String position,
                                         String app, String jsp) {
        PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder()
                .addCustomTargeting("pos", position)
                .addCustomTargeting("app", app)
                .addCustomTargeting("jsp", jsp);
        // "cb" is "1" when the consent agreement is accepted and "-1" otherwise.
        builder.addCustomTargeting("cb", rodoPreferences.isRodoAgreementAccepted() ? "1" : "-1");
        if (!rodoPreferences.isRodoAgreementAccepted()) {
            // Request non-personalized ads when consent was not given
            Bundle extras = new Bundle();
            // Without consent, "npa"="1" goes to the AdMob adapter through a network extras
            // bundle, marking the request as non-personalised.
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        PublisherAdRequest publisherAdRequest = builder.build();

        PublisherAdView adView = new PublisherAdView(context);
        List<AdSize> adSizesList = retrieveAdSizesFromString(adSizes);
        // The array is sized to the list, so `toArray` fills it in place rather than allocating a
        // new one.
        AdSize[] adSizesArray = new AdSize[adSizesList.size()];
        adSizesArray = adSizesList.toArray(adSizesArray);
        adView.setAdSizes(adSizesArray);
        adView.setAdUnitId(adUnitID);

        adView.loadAd(publisherAdRequest);
        return adView;
    }

    /**
     * Trace for "300x250, 320 x 50": whitespace removal gives "300x250,320x50", then the split
     * gives [300x250, 320x50] in input order. Entries that do not split into exactly two parts are
     * skipped, such as "320" or "300x" (the trailing empty part is dropped by `split`). "x250"
     * splits into two parts, but `parseInt("")` throws `NumberFormatException`, which propagates
     * to the caller, as it does for any non-numeric part.
     */
    private static List<AdSize> retrieveAdSizesFromString(String adSizes) {
        List<AdSize> adSizesList = new ArrayList<>();
        // `CharMatcher.whitespace` removes every whitespace character, including ones inside an
        // entry, so "320 x 50" still parses.
        String stringWithoutWhiteSpaces = CharMatcher.whitespace().removeFrom(adSizes);
        List<String> stringsWithAdSizesAsStrings = new ArrayList<>(Arrays
                .asList(stringWithoutWhiteSpaces.split(",")));
        for (String adSizeAsString : stringsWithAdSizesAsStrings) {
            List<String> widthAndHeight = Arrays.asList(adSizeAsString.split("x"));
            if (widthAndHeight.size() == 2) {
                int width = Integer.parseInt(widthAndHeight.get(0));
                int height = Integer.parseInt(widthAndHeight.get(1));
                adSizesList.add(new AdSize(width, height));
            }
        }
        return adSizesList;
    }



    /**
     * Only DEVELOPMENT, CARE and DIET have a category unit. Null or any other constant returns an
     * empty string, not null and not a dashboard unit.
     */
    public static String get101AdUnitIdByCategoryType(ContentCategoryType categoryType) {
        String adUnitId = "";
        if (categoryType != null) {
            switch (categoryType) {
                case DEVELOPMENT:
                    adUnitId = AD_101_ROZWOJ_UNIT_ID;
                    break;
                case CARE:
                    adUnitId = AD_101_PIELEGNACJA_UNIT_ID;
                    break;
                case DIET:
                    adUnitId = AD_101_DIETA_UNIT_ID;

                    break;
            }
        }
        return adUnitId;
    }

    /**
     * Same mapping as `get101AdUnitIdByCategoryType`, for position 103 units.
     */
    public static String get103AdUnitIdByCategoryType(ContentCategoryType categoryType) {
        String adUnitId = "";
        if (categoryType != null) {
            switch (categoryType) {
                case DEVELOPMENT:
                    adUnitId = AD_103_ROZWOJ_UNIT_ID;
                    break;
                case CARE:
                    adUnitId = AD_103_PIELEGNACJA_UNIT_ID;
                    break;
                case DIET:
                    adUnitId = AD_103_DIETA_UNIT_ID;

                    break;
            }
        }
        return adUnitId;
    }

    /**
     * Same mapping as `get101AdUnitIdByCategoryType`, for position 104 units.
     */
    public static String get104AdUnitIdByCategoryType(ContentCategoryType categoryType) {
        String adUnitId = "";
        if (categoryType != null) {
            switch (categoryType) {
                case DEVELOPMENT:
                    adUnitId = AD_104_ROZWOJ_UNIT_ID;
                    break;
                case CARE:
                    adUnitId = AD_104_PIELEGNACJA_UNIT_ID;
                    break;
                case DIET:
                    adUnitId = AD_104_DIETA_UNIT_ID;

                    break;
            }
        }
        return adUnitId;
    }

    public void loadAdvertForOrganizerEventDetailsView(final FrameLayout mainAdvertContainer,
                                                       final LinearLayout advertContainer) {
        // When `isScreenLargeEnough()` is true, the list without 336x280
        // (`AD_101_SIZES_STR_FOR_SMALLER_DEVICES`) is used; when it is false, the full
        // `AD_101_SIZES_STR` is used.
        final PublisherAdView publisherAdView = getDfpAdView(AD_101_ORGANIZER_UNIT_ID,
                settings.isScreenLargeEnough() ? AD_101_SIZES_STR_FOR_SMALLER_DEVICES : AD_101_SIZES_STR,
                POS_101_TOPBOARD, APP, JSP);

        // Only `onAdLoaded` is overridden, so a failed load leaves both containers untouched and
        // the main container keeps its earlier visibility.
        publisherAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                mainAdvertContainer.setVisibility(View.VISIBLE);
                // The child count is the index after the last child, so the ad is appended at the
                // end of `advertContainer`.
                int lastIndex = advertContainer.getChildCount();
                advertContainer.addView(publisherAdView, lastIndex);
                // The outer container and the ad view each get their own fade-in.
                AnimationHelper.setFadeInAnimation(mainAdvertContainer);
                AnimationHelper.setFadeInAnimation(publisherAdView);
            }
        });
    }

}
