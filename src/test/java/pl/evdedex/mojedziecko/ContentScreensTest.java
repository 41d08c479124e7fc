/*
 * Checks the month content screens: the development pager and a section's detail, diet rows built
 * from content stored in the settings with a local photo and a local native-advert page, and the
 * route from the dashboard advice card to its month and section. Each test starts from a child
 * about 100 days old, and screens are reached by clicking visible text and following the activity
 * each click starts. Image loading runs on other threads, so those checks wait in short
 * sleep-and-idle rounds.
 */
package pl.evdedex.mojedziecko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import pl.evdedex.mojedziecko.model.MonthItem;

/** Content by month: the month tabs, a section's detail, the dashboard's advice card, a web page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContentScreensTest {

    @Before
    public void setUp() {
        Screens.settings().setChildName("Ola");
        // Set to the start of the day, 100 days back; the dashboard test expects this age to map
        // to month 4.
        Screens.settings().setChildBirthDate(new DateTime().minusDays(100).withTimeAtStartOfDay());
        Screens.settings().setChildIsGirl(true);
        Screens.settings().setChildBirthWeek(2);
        Screens.settings().setFirstLaunchApp(true);
    }

    private static Intent month(Class<?> screen, int month) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("content_month_key", month);
    }

    /**
     * Each pager fragment carries its month in its arguments, and its view is taken to be the
     * list. A fragment without arguments would throw a NullPointerException here.
     */
    private static ListView page(Activity activity, int month) {
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("content_month_key") == month) {
                return (ListView) fragment.getView();
            }
        }
        throw new AssertionError("no page of month " + month);
    }

    /** Waits for the image pipeline's threads and the main looper. */
    private static void settle() throws InterruptedException {
        // Ten rounds of 50 ms, about half a second in all, each followed by running the main
        // looper's queued work.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            Screens.idle();
        }
    }

    @Test
    public void developmentTabsListTheMonthAndASectionOpensItsDetail() {
        DevelopmentActivity development = Screens.start(DevelopmentActivity.class, month(DevelopmentActivity.class, 2));
        ViewPager pager = development.findViewById(R.id.content_activity_view_pager);
        // Twelve month tabs with zero-based positions: month 2 opens on position 1, and the
        // twelfth tab is titled "12 MIESIĄC".
        assertEquals(12, pager.getAdapter().getCount());
        assertEquals("12 MIESIĄC", pager.getAdapter().getPageTitle(11));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(Screens.texts(page(development, 2)).containsAll(java.util.Arrays.asList(
                "Pierwszy uśmiech", "Unoszenie główki", "Porada lekarza")));

        Screens.click(development, "Unoszenie główki");
        Activity detail = Screens.follow(development);
        assertTrue(detail instanceof ContentSectionActivity);
        // The detail's texts are compared in order after trimming surrounding whitespace.
        assertEquals(java.util.Arrays.asList("Unoszenie główki", "Leżąc na brzuszku, dziecko próbuje unosić główkę.",
                "Układaj dziecko na brzuszku kilka razy dziennie, zawsze pod opieką dorosłego."), trimmed(Screens.texts(detail)));
    }

    private static java.util.List<String> trimmed(java.util.List<String> texts) {
        java.util.List<String> result = new java.util.ArrayList<>();
        for (String text : texts) {
            result.add(text.trim());
        }
        return result;
    }

    @Test
    public void dietRecipeRowAndDetailShowThePhotoAndANativeAdvertOpensItsPage() throws Exception {
        File folder = Files.createTempDirectory("content").toFile();
        File photo = new File(folder, "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File page = new File(folder, "partner.html");
        Files.write(page.toPath(), "<html><body>Partner</body></html>".getBytes(StandardCharsets.UTF_8));
        // Two diet sections for month 5: a recipe with the 40 x 20 photo as a file URI, and a
        // section marked as a native advert that points at the local HTML page.
        String json = "{\"diet\":[{\"index\":1,\"title\":\"Przepisy\",\"lead\":\"Zupa dyniowa\",\"content\":\"<p>Ugotuj dynię.</p>\","
                + "\"imageUrl\":\"" + Uri.fromFile(photo) + "\"},{\"index\":2,\"title\":\"Od partnera\",\"lead\":\"Kaszki\","
                + "\"content\":\"<p>Nowe smaki.</p>\",\"nativeAdvert\":\"tak\",\"nativeAdvertUrl\":\"" + Uri.fromFile(page) + "\"}]}";
        Screens.settings().setMonthItem(new Gson().fromJson(json, MonthItem.class), 5);

        DietActivity diet = Screens.start(DietActivity.class, month(DietActivity.class, 5));
        settle();
        ListView list = page(diet, 5);
        // List children 1 and 3 are taken as the recipe row and the advert row.
        SimpleDraweeView rowPhoto = list.getChildAt(1).findViewById(R.id.section_photo);
        // Only the recipe row shows a photo.
        assertEquals(View.VISIBLE, rowPhoto.getVisibility());
        assertEquals(View.GONE, list.getChildAt(3).findViewById(R.id.section_photo).getVisibility());

        // The native advert's "more" opens its page in the web view.
        ((ViewGroup) list.getChildAt(3)).findViewById(R.id.layout_more).performClick();
        Screens.idle();
        WebViewActivity web = (WebViewActivity) Screens.follow(diet);
        assertEquals(Uri.fromFile(page).toString(), shadowOf(web.webView).getLastLoadedUrl());
        assertTrue(Screens.texts(web).contains("Od partnera"));
        // The progress shows until the engine reports the page loaded (Robolectric has no engine).
        assertEquals(View.VISIBLE, web.webViewProgressContainer.getVisibility());
        // The client's onPageFinished is called by hand, as a finished page load would trigger it.
        shadowOf(web.webView).getWebViewClient().onPageFinished(web.webView, Uri.fromFile(page).toString());
        assertEquals(View.GONE, web.webViewProgressContainer.getVisibility());

        Screens.click(diet, "Zupa dyniowa");
        ContentSectionActivity detail = (ContentSectionActivity) Screens.follow(diet);
        // Once the image has arrived the photo takes its proportions (40 x 20).
        for (int i = 0; i < 40 && detail.sectionPhoto.getAspectRatio() == 0f; i++) {
            // Up to 40 settle rounds, roughly 20 seconds, until the drawee reports a nonzero
            // ratio; 40 / 20 gives the expected 2.
            settle();
        }
        assertTrue(Screens.texts(detail).containsAll(java.util.Arrays.asList("Przepisy", "Zupa dyniowa")));
        assertEquals(View.VISIBLE, detail.sectionPhoto.getVisibility());
        assertEquals(2f, detail.sectionPhoto.getAspectRatio(), 0f);
    }

    @Test
    public void dashboardAdviceCardOpensItsMonthAndSection() {
        MainActivity main = (MainActivity) Screens.follow(Screens.startLauncher());
        ViewGroup card = main.findViewById(R.id.dashboard_advice_container);
        String advice = Screens.texts(card).get(1);
        // The advice text's first line is its title. Without a newline, indexOf gives -1 and
        // substring throws.
        String title = advice.substring(0, advice.indexOf('\n'));
        Screens.click(main, advice);
        Activity content = Screens.follow(main);
        // The dashboard can also start the consent screen, so consent screens are skipped until
        // the content screen is reached.
        while (content instanceof ConsentActivity) {
            content = Screens.follow(main);
        }
        assertEquals(4, content.getIntent().getIntExtra("content_month_key", 0));
        ViewPager pager = content.findViewById(R.id.content_activity_view_pager);
        // Month 4 sits at zero-based pager position 3.
        assertEquals(3, pager.getCurrentItem());
        ListView list = page(content, 4);
        int section = content.getIntent().getIntExtra("content_section_key", 0);
        assertTrue(section > 0);
        // The list shows the card's section.
        assertTrue(Screens.texts(list).contains(title));
        // The section's row must be at or before the last visible position, so the list has been
        // brought down to it. The contains check above keeps indexOf from returning -1 here.
        assertTrue(list.getLastVisiblePosition() >= indexOf(list, title));
    }

    /**
     * Linear scan over the adapter items, cast to section items, returning the first position
     * whose title matches, or -1.
     */
    private static int indexOf(ListView list, String title) {
        for (int i = 0; i < list.getCount(); i++) {
            if (title.equals(((pl.evdedex.mojedziecko.model.ContentSectionItem) list.getItemAtPosition(i)).getTitle())) {
                return i;
            }
        }
        return -1;
    }
}
