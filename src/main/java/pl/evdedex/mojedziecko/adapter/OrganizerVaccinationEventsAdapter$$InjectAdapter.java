/*
 * Provides Dagger members injection for OrganizerVaccinationEventsAdapter. attach asks the Linker
 * for three bindings: EventBus, OrganizerVaccinationService and the members binding of
 * RealmRecyclerViewAdapter. getDependencies reports all three as members-injection dependencies.
 * injectMembers copies the two resolved instances into the adapter's package-visible fields, then
 * passes the object to the supertype binding. attach must run before injectMembers, because the
 * binding fields stay null until then.
 */
package pl.evdedex.mojedziecko.adapter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import io.realm.RealmRecyclerViewAdapter;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import pl.evdedex.mojedziecko.service.OrganizerVaccinationService;

public final class OrganizerVaccinationEventsAdapter$$InjectAdapter extends Binding<OrganizerVaccinationEventsAdapter> implements MembersInjector<OrganizerVaccinationEventsAdapter> {
    private Binding<EventBus> bus;
    private Binding<OrganizerVaccinationService> vaccinationService;
    private Binding<RealmRecyclerViewAdapter> supertype;

    public OrganizerVaccinationEventsAdapter$$InjectAdapter() {
        // The provide key is null and only the members/ key is given, so this binding injects
        // fields into an adapter that already exists and never builds one; false marks it as not a
        // singleton.
        super(null, "members/pl.evdedex.mojedziecko.adapter.OrganizerVaccinationEventsAdapter", false, OrganizerVaccinationEventsAdapter.class);
    }

    @Override
    public void attach(Linker linker) {
        bus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", OrganizerVaccinationEventsAdapter.class, getClass().getClassLoader());
        vaccinationService = (Binding<OrganizerVaccinationService>) linker.requestBinding("pl.evdedex.mojedziecko.service.OrganizerVaccinationService", OrganizerVaccinationEventsAdapter.class, getClass().getClassLoader());
        supertype = (Binding<RealmRecyclerViewAdapter>) linker.requestBinding("members/io.realm.RealmRecyclerViewAdapter", OrganizerVaccinationEventsAdapter.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(bus);
        injectMembersBindings.add(vaccinationService);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(OrganizerVaccinationEventsAdapter object) {
        object.bus = bus.get();
        object.vaccinationService = vaccinationService.get();
        // The supertype binding runs after this class's own fields are set, so anything
        // RealmRecyclerViewAdapter declares for injection is filled in as well.
        supertype.injectMembers(object);
    }

}
