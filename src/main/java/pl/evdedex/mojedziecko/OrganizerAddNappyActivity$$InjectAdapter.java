package pl.evdedex.mojedziecko;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import pl.evdedex.mojedziecko.service.OrganizerEventService;

/**
 * Dagger binding for {@link OrganizerAddNappyActivity}, injecting its "@Inject" fields.
 **/
public final class OrganizerAddNappyActivity$$InjectAdapter extends Binding<OrganizerAddNappyActivity>
  implements Provider<OrganizerAddNappyActivity>, MembersInjector<OrganizerAddNappyActivity> {
  
  private Binding<OrganizerEventService> eventService;
  private Binding<BaseMojeDzieckoActivity> supertype;

  public OrganizerAddNappyActivity$$InjectAdapter() {
    
    /** Provide key, members key, not a singleton, and the class requiring the binding **/
    super("pl.evdedex.mojedziecko.OrganizerAddNappyActivity",
          "members/pl.evdedex.mojedziecko.OrganizerAddNappyActivity",
          false,
          pl.evdedex.mojedziecko.OrganizerAddNappyActivity.class);
  }
  
  /**
   * Requests the bindings this adapter depends on.
   *
   * @param linker the linker supplying the bindings
   */
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Resolved once by the linker. injectMembers later calls get() on it for each activity.
    eventService = (Binding<OrganizerEventService>) linker.requestBinding(
        "pl.evdedex.mojedziecko.service.OrganizerEventService",
        pl.evdedex.mojedziecko.OrganizerAddNappyActivity.class, getClass().getClassLoader());

    /** Link the super class's bindings to allow injection of its requested dependencies **/
    supertype = (Binding<BaseMojeDzieckoActivity>) linker.requestBinding(
        "members/pl.evdedex.mojedziecko.BaseMojeDzieckoActivity",
        pl.evdedex.mojedziecko.OrganizerAddNappyActivity.class, getClass().getClassLoader(), false, true);
  }
  
  /**
   * Adds the bindings needed for member injection to {@code injectMembersBindings}.
   **/
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings are listed so the graph links them before any injectMembers call.
    injectMembersBindings.add(eventService);
    /** Also add the super's to ensure they also get injected **/
    injectMembersBindings.add(supertype);
  }
   
  /** Return an instance of the requested class, fulfilling dependencies **/
  @Override
  public OrganizerAddNappyActivity get() {
    // Used only when the graph builds the object itself. An activity started by Android is filled
    // through injectMembers alone.
    OrganizerAddNappyActivity result = new OrganizerAddNappyActivity();
    injectMembers(result);
    return result;
  }
  
  /** Injects dependencies (or in other words, sets fields values) **/
  @Override
  public void injectMembers(OrganizerAddNappyActivity object) {
    // Sets this class's own @Inject field, then lets the base activity's binding fill the fields
    // declared there.
    object.eventService = eventService.get();
    supertype.injectMembers(object);
  }
}
