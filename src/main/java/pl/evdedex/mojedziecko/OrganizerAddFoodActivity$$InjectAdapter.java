package pl.evdedex.mojedziecko;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import pl.evdedex.mojedziecko.service.OrganizerEventService;

/**
 * This is the Dagger binding for the activity. It injects eventService and then delegates to the
 * BaseMojeDzieckoActivity binding for the inherited members.
 */
public final class OrganizerAddFoodActivity$$InjectAdapter extends Binding<OrganizerAddFoodActivity>
    implements Provider<OrganizerAddFoodActivity>, MembersInjector<OrganizerAddFoodActivity> {
  private Binding<OrganizerEventService> eventService;
  private Binding<BaseMojeDzieckoActivity> supertype;

  public OrganizerAddFoodActivity$$InjectAdapter() {
    super("pl.evdedex.mojedziecko.OrganizerAddFoodActivity", "members/pl.evdedex.mojedziecko.OrganizerAddFoodActivity", NOT_SINGLETON, OrganizerAddFoodActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    eventService = (Binding<OrganizerEventService>) linker.requestBinding("pl.evdedex.mojedziecko.service.OrganizerEventService", OrganizerAddFoodActivity.class, getClass().getClassLoader());
    supertype = (Binding<BaseMojeDzieckoActivity>) linker.requestBinding("members/pl.evdedex.mojedziecko.BaseMojeDzieckoActivity", OrganizerAddFoodActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds the bindings needed to inject the members of this class.
   *
   * @param getBindings  The bindings needed by {@link #get()}; none are added.
   * @param injectMembersBindings  The bindings needed by {@link #injectMembers}.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(eventService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public OrganizerAddFoodActivity get() {
    // get() constructs and injects a new instance. For an instance that already exists, only
    // injectMembers applies.
    OrganizerAddFoodActivity result = new OrganizerAddFoodActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(OrganizerAddFoodActivity object) {
    // The class's own field is set first, then the superclass members are injected.
    object.eventService = eventService.get();
    supertype.injectMembers(object);
  }

}
