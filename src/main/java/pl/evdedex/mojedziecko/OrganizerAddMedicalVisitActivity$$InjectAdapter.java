/*
 * Connects OrganizerAddMedicalVisitActivity to Dagger's object graph. attach asks the Linker for
 * bindings of the two organizer services and for the members binding of BaseMojeDzieckoActivity,
 * and getDependencies reports all three as member-injection needs. injectMembers then fills the
 * activity's two service fields and hands the object to the supertype binding. attach must run
 * before get or injectMembers, because until then the three binding fields are null.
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
 * A binding of dependencies for pl.evdedex.mojedziecko.OrganizerAddMedicalVisitActivity
 */
public final class OrganizerAddMedicalVisitActivity$$InjectAdapter extends Binding<OrganizerAddMedicalVisitActivity> implements Provider<OrganizerAddMedicalVisitActivity>, MembersInjector<OrganizerAddMedicalVisitActivity> {
  private Binding<OrganizerEventService> eventService;
  private Binding<OrganizerNotificationService> notificationService;
  private Binding<BaseMojeDzieckoActivity> supertype;

  public OrganizerAddMedicalVisitActivity$$InjectAdapter() {
    // Registers both the provide key and the members/ key under which the linker finds this
    // binding; false marks it as not a singleton, so each get builds a fresh activity.
    super("pl.evdedex.mojedziecko.OrganizerAddMedicalVisitActivity", "members/pl.evdedex.mojedziecko.OrganizerAddMedicalVisitActivity", false, OrganizerAddMedicalVisitActivity.class);
  }

  /**
   * Requests the bindings this activity and its supertype depend on.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    eventService = (Binding<OrganizerEventService>) linker.requestBinding("pl.evdedex.mojedziecko.service.OrganizerEventService", OrganizerAddMedicalVisitActivity.class, getClass().getClassLoader());
    notificationService = (Binding<OrganizerNotificationService>) linker.requestBinding("pl.evdedex.mojedziecko.service.OrganizerNotificationService", OrganizerAddMedicalVisitActivity.class, getClass().getClassLoader());
    // The supertype is requested by its members/ key, so its binding injects fields into an
    // existing object rather than constructing one.
    supertype = (Binding<BaseMojeDzieckoActivity>) linker.requestBinding("members/pl.evdedex.mojedziecko.BaseMojeDzieckoActivity", OrganizerAddMedicalVisitActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Reports the bindings needed for member injection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three go only into injectMembersBindings because get uses a no-argument constructor, so
    // there is nothing to report in getBindings.
    injectMembersBindings.add(eventService);
    injectMembersBindings.add(notificationService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public OrganizerAddMedicalVisitActivity get() {
    OrganizerAddMedicalVisitActivity result = new OrganizerAddMedicalVisitActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(OrganizerAddMedicalVisitActivity object) {
    object.eventService = eventService.get();
    object.notificationService = notificationService.get();
    // Own fields are set first, then the base activity's injected fields are filled by the
    // supertype binding on the same object.
    supertype.injectMembers(object);
  }

}
