/*
 * Parses content with Gson into MonthItem and DoctorAdvices, and checks that the lookups return
 * empty lists or null rather than failing when a category, section, advice or whole list is
 * missing.
 */
package pl.evdedex.mojedziecko.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

import java.util.Arrays;

/** What the content screens get when the served or stored content lacks a part. */
public class ContentFallbacksTest {

    @Test
    public void aMissingCategorySectionOrAdviceGivesNothingToShow() {
        MonthItem month = new Gson().fromJson("{\"diet\":[{\"index\":2,\"title\":\"Przepisy\"},{\"index\":5,\"title\":\"Woda\"}]}",
                MonthItem.class);
        assertEquals(2, month.getSections(ContentCategoryType.DIET).size());
        // getSection matches the index field, not the list position: index 5 is the second entry.
        assertEquals("Woda", month.getSection(ContentCategoryType.DIET, 5).getTitle());
        assertTrue(month.getSections(ContentCategoryType.CARE).isEmpty());
        // A null category is treated like a missing one and gives an empty list.
        assertTrue(month.getSections(null).isEmpty());
        assertNull(month.getSection(ContentCategoryType.DIET, 1));
        assertNull(month.getSection(ContentCategoryType.DEVELOPMENT, 2));

        DoctorAdvices advices = new Gson().fromJson("{\"advices\":[{\"name\":\"Katar\"},{\"name\":\"Kolka\",\"sections\":[{\"content\":\"x\",\"isLead\":true}]}],"
                + "\"popular\":[\"Kolka\",\"Ospa\",\"Katar\"]}", DoctorAdvices.class);
        // A popular name without its advice is left out; an advice without sections has none.
        assertEquals(Arrays.asList("Kolka", "Katar"), advices.getPopularAdvicesNames());
        // Advice names keep the order of the advices array.
        assertEquals(Arrays.asList("Katar", "Kolka"), advices.getAdvicesNames());
        assertTrue(advices.getAdviceByName("Katar").getSections().isEmpty());
        assertTrue(advices.getAdviceByName("Kolka").getSections().get(0).isLead());
        assertNull(advices.getAdviceByName("Ospa"));
        assertNull(advices.getAdviceByName(null));

        // An empty object still gives empty name lists, not null.
        DoctorAdvices empty = new Gson().fromJson("{}", DoctorAdvices.class);
        assertTrue(empty.getAdvicesNames().isEmpty());
        assertTrue(empty.getPopularAdvicesNames().isEmpty());
    }
}
