/*
 * Supplies OrganizerBottleActivity instances and fills their injected fields. attach must run
 * before get or injectMembers: it requests bindings for the event service, DescriptionUtils,
 * DfpAdHelper and the members injector of BaseMojeDzieckoActivity. getDependencies reports all
 * four for graph checks. injectMembers sets the three fields of this class from their bindings and
 * then lets the parent binding fill the inherited ones.
 */
package pl.evdedex.mojedziecko;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import pl.evdedex.mojedziecko.event.DescriptionUtils;
import pl.evdedex.mojedziecko.service.OrganizerEventService;
import pl.evdedex.mojedziecko.util.DfpAdHelper;

/**
 * Dependency injector 
 * @see pl.evdedex.mojedziecko.OrganizerBottleActivity
 */
public final class OrganizerBottleActivity$$InjectAdapter extends Binding<OrganizerBottleActivity> implements Provider<OrganizerBottleActivity>, MembersInjector<OrganizerBottleActivity> {
  private Binding<OrganizerEventService> eventService;
  private Binding<DescriptionUtils> descriptionUtils;
  private Binding<DfpAdHelper> dfpAdHelper;
  private Binding<BaseMojeDzieckoActivity> supertype;

  public OrganizerBottleActivity$$InjectAdapter() {
    // Not a singleton binding; get builds a new activity on every call and injects it.
    super("pl.evdedex.mojedziecko.OrganizerBottleActivity", "members/pl.evdedex.mojedziecko.OrganizerBottleActivity", false, pl.evdedex.mojedziecko.OrganizerBottleActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    eventService = (Binding<OrganizerEventService>)linker.requestBinding("pl.evdedex.mojedziecko.service.OrganizerEventService", OrganizerBottleActivity.class, getClass().getClassLoader());
    descriptionUtils = (Binding<DescriptionUtils>)linker.requestBinding("pl.evdedex.mojedziecko.event.DescriptionUtils", OrganizerBottleActivity.class, getClass().getClassLoader());
    dfpAdHelper = (Binding<DfpAdHelper>)linker.requestBinding("pl.evdedex.mojedziecko.util.DfpAdHelper", OrganizerBottleActivity.class, getClass().getClassLoader());
    // This binding injects the parent class fields into an existing instance instead of creating
    // one.
    supertype = (Binding<BaseMojeDzieckoActivity>)linker.requestBinding("members/pl.evdedex.mojedziecko.BaseMojeDzieckoActivity", OrganizerBottleActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only members-injection dependencies are reported, since the activity is created with its
    // no-argument constructor and needs nothing for construction.
    injectMembersBindings.add(eventService);
    injectMembersBindings.add(descriptionUtils);
    injectMembersBindings.add(dfpAdHelper);
    injectMembersBindings.add(supertype);
  }

  @Override
  public OrganizerBottleActivity get() {
    OrganizerBottleActivity result = new OrganizerBottleActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(OrganizerBottleActivity object) {
    object.eventService = eventService.get();
    object.descriptionUtils = descriptionUtils.get();
    object.dfpAdHelper = dfpAdHelper.get();
    // Parent injection comes last, after this class's fields.
    supertype.injectMembers(object);
  }

}
