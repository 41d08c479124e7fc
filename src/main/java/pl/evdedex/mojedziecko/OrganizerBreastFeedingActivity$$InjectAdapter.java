/*
 * Supplies OrganizerBreastFeedingActivity instances and fills their injected fields for the Dagger
 * 1 object graph. attach must run first: it asks the linker for bindings of the four dependencies
 * and of the superclass's member injection, and getDependencies reports them to the graph.
 * injectMembers copies one value from each binding into the activity and then hands the same
 * object to the superclass binding. get builds a new activity and runs that same injection.
 */
package pl.evdedex.mojedziecko;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import pl.evdedex.mojedziecko.event.DescriptionUtils;
import pl.evdedex.mojedziecko.service.OrganizerEventService;
import pl.evdedex.mojedziecko.util.DfpAdHelper;

public final class OrganizerBreastFeedingActivity$$InjectAdapter extends Binding<OrganizerBreastFeedingActivity> implements Provider<OrganizerBreastFeedingActivity>, MembersInjector<OrganizerBreastFeedingActivity> {
  private Binding<EventBus> bus;
  private Binding<OrganizerEventService> eventService;
  private Binding<DescriptionUtils> descriptionUtils;
  private Binding<DfpAdHelper> dfpAdHelper;
  /**
   * Member-injection binding of BaseMojeDzieckoActivity, used so that fields declared there are
   * filled too.
   */
  private Binding<BaseMojeDzieckoActivity> supertype;

  public OrganizerBreastFeedingActivity$$InjectAdapter() {
    // Registers under both the type key and the members key. The false flag marks the binding as
    // not a singleton, so each get creates a new instance.
    super("pl.evdedex.mojedziecko.OrganizerBreastFeedingActivity", "members/pl.evdedex.mojedziecko.OrganizerBreastFeedingActivity", false, OrganizerBreastFeedingActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    bus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", OrganizerBreastFeedingActivity.class, getClass().getClassLoader());
    eventService = (Binding<OrganizerEventService>) linker.requestBinding("pl.evdedex.mojedziecko.service.OrganizerEventService", OrganizerBreastFeedingActivity.class, getClass().getClassLoader());
    descriptionUtils = (Binding<DescriptionUtils>) linker.requestBinding("pl.evdedex.mojedziecko.event.DescriptionUtils", OrganizerBreastFeedingActivity.class, getClass().getClassLoader());
    dfpAdHelper = (Binding<DfpAdHelper>) linker.requestBinding("pl.evdedex.mojedziecko.util.DfpAdHelper", OrganizerBreastFeedingActivity.class, getClass().getClassLoader());
    // The superclass is requested by its members key, so only its field injection is linked, not a
    // way to construct it.
    supertype = (Binding<BaseMojeDzieckoActivity>) linker.requestBinding("members/pl.evdedex.mojedziecko.BaseMojeDzieckoActivity", OrganizerBreastFeedingActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five bindings go into the members set and none into the get set, because the activity is
    // built with its no-argument constructor and needs them only for field injection.
    injectMembersBindings.add(bus);
    injectMembersBindings.add(eventService);
    injectMembersBindings.add(descriptionUtils);
    injectMembersBindings.add(dfpAdHelper);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-injected instance of {@code pl.evdedex.mojedziecko.OrganizerBreastFeedingActivity}.
   */
  @Override
  public OrganizerBreastFeedingActivity get() {
    OrganizerBreastFeedingActivity result = new OrganizerBreastFeedingActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance.
   */
  @Override
  public void injectMembers(OrganizerBreastFeedingActivity object) {
    object.bus = bus.get();
    object.eventService = eventService.get();
    object.descriptionUtils = descriptionUtils.get();
    object.dfpAdHelper = dfpAdHelper.get();
    // The superclass's fields are filled after this class's own four.
    supertype.injectMembers(object);
  }
}
