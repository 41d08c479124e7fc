/*
 * Lets Dagger create OrganizerAddMedicineActivity instances and fill their injected fields. attach
 * must run first, because it looks up the bindings for the two services and for the base
 * activity's members. Before that, get and injectMembers would dereference null binding fields.
 * Injection sets both service fields, then hands the same object to the base-class binding.
 */
package pl.evdedex.mojedziecko;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import pl.evdedex.mojedziecko.service.OrganizerEventService;
import pl.evdedex.mojedziecko.service.OrganizerNotificationService;

public final class OrganizerAddMedicineActivity$$InjectAdapter extends Binding<OrganizerAddMedicineActivity> implements Provider<OrganizerAddMedicineActivity>, MembersInjector<OrganizerAddMedicineActivity> {
  private Binding<OrganizerEventService> eventService;
  private Binding<OrganizerNotificationService> notificationService;
  private Binding<BaseMojeDzieckoActivity> supertype;

  /**
   * Registers both the provide key and the "members/" key for the activity and marks the binding
   * non-singleton, so each get() builds a new instance.
   */
  public OrganizerAddMedicineActivity$$InjectAdapter() {
    super("pl.evdedex.mojedziecko.OrganizerAddMedicineActivity", "members/pl.evdedex.mojedziecko.OrganizerAddMedicineActivity", false, OrganizerAddMedicineActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    eventService = (Binding<OrganizerEventService>) linker.requestBinding("pl.evdedex.mojedziecko.service.OrganizerEventService", OrganizerAddMedicineActivity.class, getClass().getClassLoader());
    notificationService = (Binding<OrganizerNotificationService>) linker.requestBinding("pl.evdedex.mojedziecko.service.OrganizerNotificationService", OrganizerAddMedicineActivity.class, getClass().getClassLoader());
    // The "members/" key requests the base activity's field injector rather than a provider, and
    // the false flag accepts a base class that declares no injected fields.
    supertype = (Binding<BaseMojeDzieckoActivity>) linker.requestBinding("members/pl.evdedex.mojedziecko.BaseMojeDzieckoActivity", OrganizerAddMedicineActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three are listed as members-injection dependencies only, because they feed field
    // injection and the no-argument constructor needs none of them.
    injectMembersBindings.add(eventService);
    injectMembersBindings.add(notificationService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public OrganizerAddMedicineActivity get() {
    OrganizerAddMedicineActivity result = new OrganizerAddMedicineActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(OrganizerAddMedicineActivity object) {
    object.eventService = eventService.get();
    object.notificationService = notificationService.get();
    // Delegating to the supertype binding fills fields declared in BaseMojeDzieckoActivity;
    // without this call those fields stay null.
    supertype.injectMembers(object);
  }

}
