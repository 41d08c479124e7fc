package pl.evdedex.mojedziecko;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import pl.evdedex.mojedziecko.service.OrganizerEventService;

/**
 * A class for Dagger to inject the dependencies of
 * {@link OrganizerAddDrinkActivity} and its superclasses.
 */
public final class OrganizerAddDrinkActivity$$InjectAdapter extends Binding<OrganizerAddDrinkActivity> implements Provider<OrganizerAddDrinkActivity>, MembersInjector<OrganizerAddDrinkActivity> {
  /**
   * supertype injects BaseMojeDzieckoActivity's members, so one call fills in both levels.
   */
  private Binding<OrganizerEventService> eventService;
  private Binding<BaseMojeDzieckoActivity> supertype;

  public OrganizerAddDrinkActivity$$InjectAdapter() {
    super("pl.evdedex.mojedziecko.OrganizerAddDrinkActivity", "members/pl.evdedex.mojedziecko.OrganizerAddDrinkActivity", false, OrganizerAddDrinkActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // attach() must run before get() or injectMembers(), or these bindings are null. The
    // "members/" key asks for a members injector rather than a provider.
    eventService = (Binding<OrganizerEventService>) linker.requestBinding("pl.evdedex.mojedziecko.service.OrganizerEventService", OrganizerAddDrinkActivity.class, getClass().getClassLoader());
    supertype = (Binding<BaseMojeDzieckoActivity>) linker.requestBinding("members/pl.evdedex.mojedziecko.BaseMojeDzieckoActivity", OrganizerAddDrinkActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Collects the bindings this adapter depends on.
   */
  @Override
  public void getDependencies(Set<Binding<?>> injectionBindings, Set<Binding<?>> dependencies) {
    dependencies.add(eventService);
    dependencies.add(supertype);
  }

  /**
   * Returns a fully-injected instance of OrganizerAddDrinkActivity.
   */
  @Override
  public OrganizerAddDrinkActivity get() {
    OrganizerAddDrinkActivity result = new OrganizerAddDrinkActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the member fields of the provided instance of
   * OrganizerAddDrinkActivity and its superclass.
   */
  @Override
  public void injectMembers(OrganizerAddDrinkActivity object) {
    // This class's own field is set first, then the superclass fields through supertype.
    object.eventService = eventService.get();
    supertype.injectMembers(object);
  }

}
