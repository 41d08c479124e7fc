/*
 * Tests how HeaderUtils interleaves header rows into organizer lists. Events are stored in one
 * category, read back with findAllCategoryEvents and passed through getEventsWithHeaders. The
 * output is turned into labels: month and week headers by their name, the empty-day row as today,
 * and events with a prefix. Vaccinations are loaded from the bundled JSON and given headers per
 * month and kind, and an insert then shows when addHeaderAfterInsertEvent adds a header.
 */
package pl.evdedex.mojedziecko.util;

import static org.junit.Assert.assertEquals;

import io.realm.RealmResults;
import io.realm.Sort;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import pl.evdedex.mojedziecko.enums.SortFields;
import pl.evdedex.mojedziecko.model.organizer.UserEvent;
import pl.evdedex.mojedziecko.model.organizer.Vaccination;
import pl.evdedex.mojedziecko.service.OrganizerEventService;
import pl.evdedex.mojedziecko.service.OrganizerVaccinationService;

@RunWith(RobolectricTestRunner.class)
public class HeaderUtilsTest {

    @Test
    public void eventsGetOneMonthAndOneWeekHeaderEachAndTodayItsEmptyDay() {
        OrganizerEventService events = Injector.resolve(OrganizerEventService.class);
        // The events are inserted out of order. The 10th and 11th share one Monday-to-Sunday week;
        // the 31st and the following 2nd share another week, which crosses into the next month.
        for (String at : new String[] { "2023-05-11T18:00", "2023-05-10T09:30", "2023-05-31T08:00", "2023-06-02T08:00" }) {
            // Each event is named by its time without the year, and that name becomes its row
            // label.
            events.insert(new UserEvent.Builder().categoryId(4).name(at.substring(5)).eventDate(DateTime.parse(at).toDate()).build());
        }
        List<String> rows = new ArrayList<>();
        for (UserEvent row : HeaderUtils.getEventsWithHeaders(events.findAllCategoryEvents(4))) {
            rows.add(row.isEmptyDay() ? "today" : row.isMonthHeader() || row.isWeekHeader() ? row.getName() : "event " + row.getName());
        }
        // A week across two months gets a header in each; the events keep date order.
        assertEquals("[Maj 2023, 8 - 14 maj, event 05-10T09:30, event 05-11T18:00, 29 maj - 4 cze, event 05-31T08:00, "
                + "Czerwiec 2023, 29 maj - 4 cze, event 06-02T08:00]", rows.subList(0, 9).toString());
        // No event today: today's month and week headers with the empty-day row close the list.
        assertEquals(12, rows.size());
        // The nine rows checked above, plus today's month header, week header and empty-day row,
        // make twelve, and the empty day comes last.
        assertEquals("today", rows.get(11));
        // Today's day id equals the id of any event dated now, so the empty-day row and a real
        // event today share one id.
        assertEquals(HeaderUtils.getCurrentDayId(), HeaderUtils.getEventId(new UserEvent.Builder().eventDate(new java.util.Date()).build()));

        // An event today takes the empty-day row's place.
        events.insert(new UserEvent.Builder().categoryId(4).name("dziś").eventDate(new java.util.Date()).build());
        List<UserEvent> withToday = HeaderUtils.getEventsWithHeaders(events.findAllCategoryEvents(4));
        // Still twelve rows: the event today takes index 11, and no empty-day row is added beside
        // it.
        assertEquals(12, withToday.size());
        assertEquals("dziś", withToday.get(11).getName());
    }

    @Test
    public void vaccinationsGetAHeaderPerMonthAndKindOnlyWhereTheMonthHasThatKind() {
        OrganizerVaccinationService vaccinations = Injector.resolve(OrganizerVaccinationService.class);
        vaccinations.insertVaccinationsFromJson();
        RealmResults<Vaccination> rows = HeaderUtils.getVaccinationsWithHeaders(vaccinations.findAllVaccinations(), vaccinations)
                .sort(SortFields.MONTH.columnName(), Sort.ASCENDING, SortFields.GROUP_ID.columnName(), Sort.ASCENDING);
        StringBuilder months = new StringBuilder();
        for (Vaccination row : rows) {
            if (row.isHeader()) {
                months.append(row.getMonth()).append(row.isHeaderObligatory() ? "O " : "D ");
            }
        }
        assertEquals("1O 2O 2D 3D 4O 5D 6O 6D 7O 7D 12O 12D ", months.toString());

        // An added vaccination gets a header only when its month has none of its kind yet.
        Vaccination added = new Vaccination.Builder().name("Ospa").month(1).isObligatory(false).groupId(4).build();
        vaccinations.insert(added);
        HeaderUtils.addHeaderAfterInsertEvent(added, vaccinations);
        // The second call finds that month 1 already has a non-obligatory header, so it adds none.
        HeaderUtils.addHeaderAfterInsertEvent(added, vaccinations);
        assertEquals(1, vaccinations.findNumberOfHeadersByMonth(1, false));
        assertEquals(1, vaccinations.findNumberOfHeadersByMonth(1, true));
        assertEquals(27, vaccinations.getCategoryEventsNumber());
    }
}
