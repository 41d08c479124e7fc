/*
 * Dagger binding that creates and injects OrganizerAddMilkRecoveryActivity. attach asks the linker
 * for the OrganizerEventService binding and for the members binding of BaseMojeDzieckoActivity,
 * and getDependencies reports both as members-injection dependencies. get constructs a new
 * activity and passes it to injectMembers, which sets eventService and then lets the supertype
 * binding fill the base class fields. attach has to run before get or injectMembers, because both
 * binding fields stay null until then.
 */
package pl.evdedex.mojedziecko;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import pl.evdedex.mojedziecko.service.OrganizerEventService;

public final class OrganizerAddMilkRecoveryActivity$$InjectAdapter
    extends Binding<OrganizerAddMilkRecoveryActivity> implements Provider<OrganizerAddMilkRecoveryActivity>, MembersInjector<OrganizerAddMilkRecoveryActivity> {
  private Binding<OrganizerEventService> eventService;
  private Binding<BaseMojeDzieckoActivity> supertype;

  public OrganizerAddMilkRecoveryActivity$$InjectAdapter() {
    // The first key is the provider key and the second the members-injection key; false marks the
    // binding as not a singleton, so each get call builds a new activity.
    super("pl.evdedex.mojedziecko.OrganizerAddMilkRecoveryActivity", "members/pl.evdedex.mojedziecko.OrganizerAddMilkRecoveryActivity", false, OrganizerAddMilkRecoveryActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    eventService = (Binding<OrganizerEventService>) linker.requestBinding("pl.evdedex.mojedziecko.service.OrganizerEventService", OrganizerAddMilkRecoveryActivity.class, getClass().getClassLoader());
    // The "members/" key asks only for field injection of the base class, not for a way to
    // construct it.
    supertype = (Binding<BaseMojeDzieckoActivity>) linker.requestBinding("members/pl.evdedex.mojedziecko.BaseMojeDzieckoActivity", OrganizerAddMilkRecoveryActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(eventService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public OrganizerAddMilkRecoveryActivity get() {
    OrganizerAddMilkRecoveryActivity result = new OrganizerAddMilkRecoveryActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(OrganizerAddMilkRecoveryActivity object) {
    object.eventService = eventService.get();
    // Base class members are injected after eventService, on the same object.
    supertype.injectMembers(object);
  }

}
