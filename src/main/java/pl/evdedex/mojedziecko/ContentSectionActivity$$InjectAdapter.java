/*
 * Creates ContentSectionActivity instances and fills their injected fields through Dagger's
 * binding graph. attach must run first: it resolves the settings service, the ad helper and the
 * base activity's member binding, and get and injectMembers would fail on null bindings without
 * it. getDependencies reports all three as member-injection dependencies, because the activity is
 * built with its no-argument constructor and has nothing to pass in. get constructs a new activity
 * and then injects it, which sets the two own fields before the base class's fields are filled.
 */
package pl.evdedex.mojedziecko;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import pl.evdedex.mojedziecko.service.SettingsService;
import pl.evdedex.mojedziecko.util.DfpAdHelper;

/**
 * A class responsible for injecting the dependencies needed by {@code ContentSectionActivity}.
 */
public final class ContentSectionActivity$$InjectAdapter extends Binding<ContentSectionActivity> implements Provider<ContentSectionActivity>, MembersInjector<ContentSectionActivity> {
  private Binding<SettingsService> settings;
  private Binding<DfpAdHelper> dfpAdHelper;
  private Binding<BaseMojeDzieckoActivity> supertype;

  public ContentSectionActivity$$InjectAdapter() {
    // The provider key is the plain class name and the members key carries the "members/" prefix;
    // NOT_SINGLETON means every get call builds a new activity.
    super("pl.evdedex.mojedziecko.ContentSectionActivity", "members/pl.evdedex.mojedziecko.ContentSectionActivity", NOT_SINGLETON, ContentSectionActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    settings = (Binding<SettingsService>) linker.requestBinding("pl.evdedex.mojedziecko.service.SettingsService", ContentSectionActivity.class, getClass().getClassLoader());
    dfpAdHelper = (Binding<DfpAdHelper>) linker.requestBinding("pl.evdedex.mojedziecko.util.DfpAdHelper", ContentSectionActivity.class, getClass().getClassLoader());
    // The supertype is requested by its members key, so this binding fills the fields declared in
    // BaseMojeDzieckoActivity rather than constructing a separate object.
    supertype = (Binding<BaseMojeDzieckoActivity>) linker.requestBinding("members/pl.evdedex.mojedziecko.BaseMojeDzieckoActivity", ContentSectionActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(settings);
    injectMembersBindings.add(dfpAdHelper);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ContentSectionActivity get() {
    ContentSectionActivity result = new ContentSectionActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ContentSectionActivity object) {
    object.settings = settings.get();
    object.dfpAdHelper = dfpAdHelper.get();
    // Delegating to the supertype binding last completes injection of the inherited fields on the
    // same object.
    supertype.injectMembers(object);
  }

}
