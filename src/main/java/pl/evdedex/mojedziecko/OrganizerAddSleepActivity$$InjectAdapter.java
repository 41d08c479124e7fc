/*
 * Supplies OrganizerAddSleepActivity instances to the Dagger object graph and fills their injected
 * fields. attach must run first, to resolve the event-service binding and the base activity's
 * members binding. injectMembers then sets eventService and hands the object to the base class
 * binding for that class's own fields.
 */
package pl.evdedex.mojedziecko;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import pl.evdedex.mojedziecko.service.OrganizerEventService;

public final class OrganizerAddSleepActivity$$InjectAdapter extends Binding<OrganizerAddSleepActivity> implements Provider<OrganizerAddSleepActivity>, MembersInjector<OrganizerAddSleepActivity> {
    private Binding<OrganizerEventService> eventService;
    private Binding<BaseMojeDzieckoActivity> supertype;

    public OrganizerAddSleepActivity$$InjectAdapter() {
        // Registers the provider key and the members key for the activity; false marks it as not a
        // singleton.
        super("pl.evdedex.mojedziecko.OrganizerAddSleepActivity", "members/pl.evdedex.mojedziecko.OrganizerAddSleepActivity", false, OrganizerAddSleepActivity.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        eventService = (Binding<OrganizerEventService>) linker.requestBinding("pl.evdedex.mojedziecko.service.OrganizerEventService", OrganizerAddSleepActivity.class, getClass().getClassLoader());
        supertype = (Binding<BaseMojeDzieckoActivity>) linker.requestBinding("members/pl.evdedex.mojedziecko.BaseMojeDzieckoActivity", OrganizerAddSleepActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both are member dependencies only, since get() uses the no-argument constructor.
        injectMembersBindings.add(eventService);
        injectMembersBindings.add(supertype);
    }

    @Override
    public OrganizerAddSleepActivity get() {
        OrganizerAddSleepActivity result = new OrganizerAddSleepActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(OrganizerAddSleepActivity object) {
        object.eventService = eventService.get();
        // Runs after eventService is set, so fields declared in BaseMojeDzieckoActivity are filled
        // too.
        supertype.injectMembers(object);
    }

}
