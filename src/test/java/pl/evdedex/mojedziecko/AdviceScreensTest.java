/*
 * A single test walks through the advice flow. It opens the search screen for a child about 100
 * days old and checks the popular list. It then types a series of queries, checking the visible
 * rows after each, and opens one advice to check its sections. names reads the first text of each
 * row laid out at that moment, not the whole adapter.
 */
package pl.evdedex.mojedziecko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Doctor's advice: the popular list, the search as the user types, one advice. */
@RunWith(RobolectricTestRunner.class)
public class AdviceScreensTest {

    private static List<String> names(AdviceSearchActivity screen) {
        List<String> names = new ArrayList<>();
        RecyclerView list = screen.findViewById(R.id.recycle_view);
        // Only attached children are counted, so off-screen rows are not included.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(Screens.texts(list.getChildAt(i)).get(0));
        }
        return names;
    }

    @Test
    public void popularListSearchAsYouTypeAndOneAdvice() {
        Screens.settings().setChildName("Ola");
        Screens.settings().setChildBirthDate(new DateTime().minusDays(100));
        AdviceSearchActivity search = Screens.start(AdviceSearchActivity.class);
        assertEquals(Arrays.asList("Gorączka u niemowlęcia", "Kolka niemowlęca", "Ząbkowanie", "Szczepienia"), names(search));
        assertTrue(Screens.texts(search).contains("Najczęściej czytane porady"));

        EditText input = search.findViewById(R.id.advice_search_input);
        input.setText("K");
        // Lets pending main-looper work run, so the list shows the results for the new query
        // before it is read.
        Screens.idle();
        // "K" gives five rows; "Ka" drops Ząbkowanie, and lowercase "kat" still finds Katar, so
        // matching here ignores case.
        assertEquals(Arrays.asList("Gorączka u niemowlęcia", "Katar", "Kolka niemowlęca", "Ząbkowanie", "Biegunka"), names(search));
        input.setText("Ka");
        Screens.idle();
        assertEquals(Arrays.asList("Gorączka u niemowlęcia", "Katar", "Kolka niemowlęca", "Biegunka"), names(search));
        input.setText("kat");
        Screens.idle();
        assertEquals(Arrays.asList("Katar"), names(search));
        input.setText("");
        Screens.idle();
        // An empty query brings back the four popular advices.
        assertEquals(4, names(search).size());
        input.setText("katar");
        Screens.idle();

        Screens.click(search, "Katar");
        // follow returns the activity that the click started.
        DoctorAdviceActivity advice = (DoctorAdviceActivity) Screens.follow(search);
        RecyclerView sections = advice.findViewById(R.id.doctor_advice_recycler_view);
        // The lead, the advert row, then the titled sections.
        assertEquals(4, sections.getAdapter().getItemCount());
        assertTrue(Screens.texts(advice).contains("Katar"));
        assertEquals("Niemowlę oddycha głównie przez nos, więc katar utrudnia mu jedzenie i sen.",
                Screens.texts(sections.getChildAt(0)).get(0).trim());
        // Scrolling lays out the later rows, because names and texts read only attached children.
        sections.scrollToPosition(3);
        Screens.idle();
        List<String> texts = Screens.texts(sections);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Oczyszczanie nosa", "Nawilżanie powietrza")));
    }
}
