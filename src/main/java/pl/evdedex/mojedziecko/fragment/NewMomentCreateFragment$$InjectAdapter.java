package pl.evdedex.mojedziecko.fragment;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import pl.evdedex.mojedziecko.database.DatabaseDataSource;
import pl.evdedex.mojedziecko.service.SettingsService;
import pl.evdedex.mojedziecko.util.ImageUtils;

/**
 * A {@code Binding<NewMomentCreateFragment>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 *
 * <ul>
 * <li>Injecting dependencies via @Inject annotated fields, their supertype's,
 *         and so on.
 * </ul>
 */
public final class NewMomentCreateFragment$$InjectAdapter extends Binding<NewMomentCreateFragment> implements Provider<NewMomentCreateFragment>, MembersInjector<NewMomentCreateFragment> {
  private Binding<EventBus> bus;
  private Binding<SettingsService> settingsService;
  private Binding<DatabaseDataSource> databaseDataSource;
  private Binding<ImageUtils> imageUtils;
  private Binding<Fragment> supertype;

  public NewMomentCreateFragment$$InjectAdapter() {
    // Keys use the class's fully qualified name. The false flag marks the binding as unscoped, so
    // each get() builds a new fragment.
    super("pl.evdedex.mojedziecko.fragment.NewMomentCreateFragment", "members/pl.evdedex.mojedziecko.fragment.NewMomentCreateFragment", false, NewMomentCreateFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    bus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", NewMomentCreateFragment.class, getClass().getClassLoader());
    settingsService = (Binding<SettingsService>) linker.requestBinding("pl.evdedex.mojedziecko.service.SettingsService", NewMomentCreateFragment.class, getClass().getClassLoader());
    databaseDataSource = (Binding<DatabaseDataSource>) linker.requestBinding("pl.evdedex.mojedziecko.database.DatabaseDataSource", NewMomentCreateFragment.class, getClass().getClassLoader());
    imageUtils = (Binding<ImageUtils>) linker.requestBinding("pl.evdedex.mojedziecko.util.ImageUtils", NewMomentCreateFragment.class, getClass().getClassLoader());
    // The Fragment members binding lets injection continue into the supertype after this class's
    // fields.
    supertype = (Binding<Fragment>) linker.requestBinding("members/androidx.fragment.app.Fragment", NewMomentCreateFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to get dependencies according to the dependency graph.
   * This method only requests dependencies for this object, and is not
   * intended for external use.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
    injectMembersBindings.add(settingsService);
    injectMembersBindings.add(databaseDataSource);
    injectMembersBindings.add(imageUtils);
    injectMembersBindings.add(supertype);
  }

  @Override
  public NewMomentCreateFragment get() {
    // This uses the no-arg constructor, so no arguments Bundle is set, and the fragment starts in
    // create mode.
    NewMomentCreateFragment result = new NewMomentCreateFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(NewMomentCreateFragment object) {
    // The fields are assigned directly, so they must stay non-private.
    object.bus = bus.get();
    object.settingsService = settingsService.get();
    object.databaseDataSource = databaseDataSource.get();
    object.imageUtils = imageUtils.get();
    supertype.injectMembers(object);
  }

}
