package pl.evdedex.mojedziecko.event;

import pl.evdedex.mojedziecko.dto.UserEventDto;

/**
 * Carries the edited event to its details screen, which shows it again.
 */
public class ReloadEventDetails {

    private UserEventDto userEventDto;

    public ReloadEventDetails(UserEventDto userEventDto) {
        this.userEventDto = userEventDto;
    }

    public UserEventDto getUserEventDto() {
        return userEventDto;
    }

}
