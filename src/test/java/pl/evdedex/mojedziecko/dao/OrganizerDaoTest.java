/*
 * Checks the organizer DAOs obtained through the Injector. Events get increasing ids on insert,
 * counts and lists filter by category, and an update writes stored fields from a DTO;
 * notifications and purchases keep ids of their own. One test runs all the steps in order, so each
 * assertion depends on the rows left by the steps before it.
 */
package pl.evdedex.mojedziecko.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import pl.evdedex.mojedziecko.model.organizer.EventNotification;
import pl.evdedex.mojedziecko.model.organizer.Purchase;
import pl.evdedex.mojedziecko.model.organizer.UserEvent;
import pl.evdedex.mojedziecko.util.EventConverterToDto;
import pl.evdedex.mojedziecko.util.Injector;

@RunWith(RobolectricTestRunner.class)
public class OrganizerDaoTest {

    /**
     * Builds an event of the given category, named after it and dated now.
     */
    private UserEvent event(int categoryId) {
        return new UserEvent.Builder().categoryId(categoryId).name("e" + categoryId).eventDate(new Date()).build();
    }

    @Test
    public void idsFollowTheLargestAndQueriesKeepToTheirCategory() {
        OrganizerEventDao events = Injector.resolve(OrganizerEventDao.class);
        UserEvent first = event(4);
        UserEvent second = event(5);
        UserEvent third = event(4);
        events.insert(first);
        events.insert(second);
        events.insert(third);
        // insert writes the new id back into the event passed to it.
        assertEquals("1 2 3", first.getId() + " " + second.getId() + " " + third.getId());
        // Gaps are not reused: after deleting 2, the next id is still 4.
        events.delete(2);
        assertNull(events.findEventById(2));
        UserEvent fourth = event(4);
        events.insert(fourth);
        assertEquals(4, fourth.getId());
        // Category 4 now holds first, third and fourth; category 5 lost its only event in the
        // delete, so it counts 0, and three events remain in all.
        assertEquals(3, events.findAllCategoryEvents(4).size());
        assertEquals(3, events.getCategoryEventsNumber(4));
        assertEquals(0, events.getCategoryEventsNumber(5));
        assertEquals(3, events.findAllEvents().size());

        // Update writes the DTO's fields over the stored event; the checked flag has its own update.
        UserEvent stored = events.findEventById(3);
        assertEquals("e4", stored.getName());
        // The DTO is made from the stored event, so only the name and the checked flag differ when
        // update runs.
        pl.evdedex.mojedziecko.dto.UserEventDto dto = EventConverterToDto.convertUserEventToDto(stored);
        dto.setName("zmienione");
        dto.setChecked(true);
        events.update(dto);
        assertEquals("zmienione", events.findEventById(3).getName());
        events.updateEventChecked(dto);
        assertTrue(events.findEventById(3).isChecked());

        // Notifications are found by their event's id and get their own ids.
        OrganizerNotificationDao notifications = Injector.resolve(OrganizerNotificationDao.class);
        // insert returns the new notification id, and ids rise by one per insert.
        long a = notifications.insert(new EventNotification.Builder().eventId(3).reminderType(1).build());
        long b = notifications.insert(new EventNotification.Builder().eventId(4).reminderType(2).build());
        assertEquals(a + 1, b);
        assertEquals(2, notifications.findNotificationByEventId(4).getReminderType());
        // Event 1 has no notification, so the lookup gives null.
        assertNull(notifications.findNotificationByEventId(1));

        // The shopping list counts every item, ticked or not.
        OrganizerPurchaseDao purchases = Injector.resolve(OrganizerPurchaseDao.class);
        purchases.insert(new Purchase.Builder().categoryId(11).name("Pieluchy").build());
        purchases.insert(new Purchase.Builder().categoryId(11).name("Chusteczki").isChecked(true).build());
        assertEquals(2, purchases.getCategoryEventsNumber());
        // The second purchase inserted is found under id 2.
        assertEquals("Chusteczki", purchases.findPurchaseById(2).getName());
    }
}
