/*
 * Builds and fills OrganizerAddTemperatureActivity instances for Dagger. attach must run first: it
 * asks the Linker for the two service bindings and for the members binding of
 * BaseMojeDzieckoActivity. getDependencies then reports all three as members-injection
 * dependencies. get creates a new activity and passes it to injectMembers, which sets eventService
 * and notificationService from their bindings and then hands the object to the superclass binding
 * so the inherited fields are filled too.
 */
package pl.evdedex.mojedziecko;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import pl.evdedex.mojedziecko.service.OrganizerEventService;
import pl.evdedex.mojedziecko.service.OrganizerNotificationService;

/**
 * A Dagger injector for the
 * {@link pl.evdedex.mojedziecko.OrganizerAddTemperatureActivity OrganizerAddTemperatureActivity}.
 */
public final class OrganizerAddTemperatureActivity$$InjectAdapter extends Binding<OrganizerAddTemperatureActivity>
    implements Provider<OrganizerAddTemperatureActivity>, MembersInjector<OrganizerAddTemperatureActivity> {
  /**
   * Set by attach and read by injectMembers, so these stay null until attach has run.
   */
  private Binding<OrganizerEventService> eventService;
  private Binding<OrganizerNotificationService> notificationService;
  private Binding<BaseMojeDzieckoActivity> supertype;

  public OrganizerAddTemperatureActivity$$InjectAdapter() {
    // The first key is the provide key and the second the members key; false means each get call
    // yields a new instance rather than a shared one.
    super("pl.evdedex.mojedziecko.OrganizerAddTemperatureActivity", "members/pl.evdedex.mojedziecko.OrganizerAddTemperatureActivity", false, OrganizerAddTemperatureActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    eventService = (Binding<OrganizerEventService>) linker.requestBinding("pl.evdedex.mojedziecko.service.OrganizerEventService", OrganizerAddTemperatureActivity.class, getClass().getClassLoader());
    notificationService = (Binding<OrganizerNotificationService>) linker.requestBinding("pl.evdedex.mojedziecko.service.OrganizerNotificationService", OrganizerAddTemperatureActivity.class, getClass().getClassLoader());
    supertype = (Binding<BaseMojeDzieckoActivity>) linker.requestBinding("members/pl.evdedex.mojedziecko.BaseMojeDzieckoActivity", OrganizerAddTemperatureActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(eventService);
    injectMembersBindings.add(notificationService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public OrganizerAddTemperatureActivity get() {
    OrganizerAddTemperatureActivity result = new OrganizerAddTemperatureActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(OrganizerAddTemperatureActivity object) {
    object.eventService = eventService.get();
    object.notificationService = notificationService.get();
    // Runs after the subclass fields are set, passing the inherited fields to the superclass
    // members binding.
    supertype.injectMembers(object);
  }

}
