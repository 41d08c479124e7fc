/*
 * Supplies OrganizerAddVaccinationActivity instances and fills their injected fields for the
 * dependency graph. attach must run first: it asks the linker for bindings to the vaccination
 * service, the event bus and the members injector of BaseMojeDzieckoActivity. getDependencies
 * reports those three so the graph can check them. get and injectMembers then pull values from
 * those bindings, so calling them before attach fails on null fields.
 */
package pl.evdedex.mojedziecko;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import pl.evdedex.mojedziecko.service.OrganizerVaccinationService;

/**
 * Dependency injector 
 * @see pl.evdedex.mojedziecko.OrganizerAddVaccinationActivity
 */
public final class OrganizerAddVaccinationActivity$$InjectAdapter extends Binding<OrganizerAddVaccinationActivity> implements Provider<OrganizerAddVaccinationActivity>, MembersInjector<OrganizerAddVaccinationActivity> {
  private Binding<OrganizerVaccinationService> vaccinationService;
  private Binding<EventBus> bus;
  private Binding<BaseMojeDzieckoActivity> supertype;

  public OrganizerAddVaccinationActivity$$InjectAdapter() {
    // Registers under both the class key and the members key, and is not a singleton, so get
    // builds a new activity on each call.
    super("pl.evdedex.mojedziecko.OrganizerAddVaccinationActivity", "members/pl.evdedex.mojedziecko.OrganizerAddVaccinationActivity", false, pl.evdedex.mojedziecko.OrganizerAddVaccinationActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    vaccinationService = (Binding<OrganizerVaccinationService>)linker.requestBinding("pl.evdedex.mojedziecko.service.OrganizerVaccinationService", OrganizerAddVaccinationActivity.class, getClass().getClassLoader());
    bus = (Binding<EventBus>)linker.requestBinding("org.greenrobot.eventbus.EventBus", OrganizerAddVaccinationActivity.class, getClass().getClassLoader());
    // The members key makes this binding inject the parent class fields into an existing object
    // rather than provide an instance.
    supertype = (Binding<BaseMojeDzieckoActivity>)linker.requestBinding("members/pl.evdedex.mojedziecko.BaseMojeDzieckoActivity", OrganizerAddVaccinationActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(vaccinationService);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(supertype);
  }

  @Override
  public OrganizerAddVaccinationActivity get() {
    OrganizerAddVaccinationActivity result = new OrganizerAddVaccinationActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(OrganizerAddVaccinationActivity object) {
    object.vaccinationService = vaccinationService.get();
    object.bus = bus.get();
    // Parent fields are filled after this class's own two fields.
    supertype.injectMembers(object);
  }

}
