package pl.evdedex.mojedziecko.service;

import io.realm.RealmResults;

import javax.inject.Inject;

import pl.evdedex.mojedziecko.dao.OrganizerEventDao;
import pl.evdedex.mojedziecko.dto.UserEventDto;
import pl.evdedex.mojedziecko.model.organizer.UserEvent;
import pl.evdedex.mojedziecko.util.Injector;

/**
 * Thin pass-through to the organizer event DAO. The constructor injects itself, so a plain new
 * gives a ready instance.
 */
public class OrganizerEventService {

    @Inject
    OrganizerEventDao eventDao;

    public OrganizerEventService() {
        Injector.inject(this);
    }

    public RealmResults<UserEvent> findAllCategoryEvents(int categoryId) {
        return eventDao.findAllCategoryEvents(categoryId);
    }

    public RealmResults<UserEvent> findAllEvents() {
        return eventDao.findAllEvents();
    }

    public UserEvent findEventById(long id) {
        return eventDao.findEventById(id);
    }

    public int getCategoryEventsNumber(int categoryId) {
        return eventDao.getCategoryEventsNumber(categoryId);
    }

    /**
     * The DAO sets the new id on the passed event.
     */
    public void insert(UserEvent event) {
        eventDao.insert(event);
    }

    public void update(UserEventDto eventDto) {
        eventDao.update(eventDto);
    }

    public void updateEventChecked(UserEventDto eventDto) {
        eventDao.updateEventChecked(eventDto);
    }

    public void delete(long eventId) {
        eventDao.delete(eventId);
    }
}
