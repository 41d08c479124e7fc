/*
 * Dagger 1 binding that creates and field-injects OrganizerVaccinationEventsActivity. The linker
 * calls attach to resolve each dependency by its string key. getDependencies then reports those
 * bindings so the graph can validate and link them. get builds a new instance and passes it to
 * injectMembers, which sets the event bus and vaccination service and then runs the base
 * activity's member injection. attach must have run first, because the three binding fields stay
 * null until then.
 */
package pl.evdedex.mojedziecko;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import pl.evdedex.mojedziecko.service.OrganizerVaccinationService;

public final class OrganizerVaccinationEventsActivity$$InjectAdapter extends Binding<pl.evdedex.mojedziecko.OrganizerVaccinationEventsActivity> implements MembersInjector<pl.evdedex.mojedziecko.OrganizerVaccinationEventsActivity>, Provider<pl.evdedex.mojedziecko.OrganizerVaccinationEventsActivity> {
  private Binding<EventBus> bus;
  private Binding<pl.evdedex.mojedziecko.service.OrganizerVaccinationService> vaccinationService;
  private Binding<pl.evdedex.mojedziecko.BaseMojeDzieckoActivity> supertype;

  public OrganizerVaccinationEventsActivity$$InjectAdapter() {
    // The first key is the provided type and the second is the members-injection key; false marks
    // the binding as not a singleton.
    super("pl.evdedex.mojedziecko.OrganizerVaccinationEventsActivity", "members/pl.evdedex.mojedziecko.OrganizerVaccinationEventsActivity", false, pl.evdedex.mojedziecko.OrganizerVaccinationEventsActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    bus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", pl.evdedex.mojedziecko.OrganizerVaccinationEventsActivity.class, getClass().getClassLoader());
    vaccinationService = (Binding<pl.evdedex.mojedziecko.service.OrganizerVaccinationService>) linker.requestBinding("pl.evdedex.mojedziecko.service.OrganizerVaccinationService", pl.evdedex.mojedziecko.OrganizerVaccinationEventsActivity.class, getClass().getClassLoader());
    // The base class is requested by its members key, so only its field injection is reused, not
    // its construction.
    supertype = (Binding<pl.evdedex.mojedziecko.BaseMojeDzieckoActivity>) linker.requestBinding("members/pl.evdedex.mojedziecko.BaseMojeDzieckoActivity", pl.evdedex.mojedziecko.OrganizerVaccinationEventsActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three dependencies go into the members set rather than getBindings, because the
    // no-argument constructor needs none of them.
    injectMembersBindings.add(bus);
    injectMembersBindings.add(vaccinationService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public pl.evdedex.mojedziecko.OrganizerVaccinationEventsActivity get() {
    pl.evdedex.mojedziecko.OrganizerVaccinationEventsActivity result = new pl.evdedex.mojedziecko.OrganizerVaccinationEventsActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(pl.evdedex.mojedziecko.OrganizerVaccinationEventsActivity object) {
    object.bus = bus.get();
    object.vaccinationService = vaccinationService.get();
    // The subclass fields are filled first and then the base class fields, so the whole hierarchy
    // is injected by this one call.
    supertype.injectMembers(object);
  }

}
