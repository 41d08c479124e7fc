/*
 * Listens to the checkbox of one organizer event. Each change writes the new checked state through
 * OrganizerEventService and posts a sticky CheckBoxCheckedEvent, which the daily schedule answers
 * by reloading.
 */
package pl.evdedex.mojedziecko.listener;

import android.widget.CompoundButton;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import pl.evdedex.mojedziecko.dto.UserEventDto;
import pl.evdedex.mojedziecko.event.CheckBoxCheckedEvent;
import pl.evdedex.mojedziecko.model.organizer.UserEvent;
import pl.evdedex.mojedziecko.service.OrganizerEventService;
import pl.evdedex.mojedziecko.util.EventConverterToDto;
import pl.evdedex.mojedziecko.util.Injector;

/**
 * Ticks one organizer event as done (or not) and tells the lists to redraw.
 */
public class OrganizerEventCheckBoxListener implements CompoundButton.OnCheckedChangeListener {

    @Inject
    OrganizerEventService eventService;

    @Inject
    EventBus bus;

    private UserEvent event;

    public OrganizerEventCheckBoxListener(UserEvent event) {
        Injector.inject(this);
        this.event = event;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A DTO is built from the event held since construction, and only its checked flag is
        // changed before the update.
        UserEventDto eventDto = EventConverterToDto.convertUserEventToDto(event);
        eventDto.setChecked(isChecked);
        eventService.updateEventChecked(eventDto);
        // Sticky, so a daily schedule that registers after this post still reloads.
        bus.postSticky(new CheckBoxCheckedEvent());
    }
}
