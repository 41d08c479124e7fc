package pl.evdedex.mojedziecko.fragment;

import androidx.fragment.app.Fragment;

import com.facebook.login.LoginManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import pl.evdedex.mojedziecko.database.DatabaseDataSource;
import pl.evdedex.mojedziecko.service.SettingsService;

/**
 * A {@code dagger.internal.Binding<MomentsFragment>} implementation which injects member fields and provides instances of this type. Injectable members include:
 * <ul>
 * <li>EventBus bus
 * <li>DatabaseDataSource databaseDataSource
 * <li>LoginManager loginManager
 * <li>SettingsService settings
 * </ul>
 */
public final class MomentsFragment$$InjectAdapter extends Binding<MomentsFragment> implements Provider<MomentsFragment>, MembersInjector<MomentsFragment> {
  /**
   * One binding per injected field, plus the Fragment supertype binding.
   */
  private Binding<EventBus> bus;
  private Binding<DatabaseDataSource> databaseDataSource;
  private Binding<LoginManager> loginManager;
  private Binding<SettingsService> settings;
  private Binding<Fragment> supertype;

  public MomentsFragment$$InjectAdapter() {
    // The first key provides instances of MomentsFragment. The "members/" key injects fields into
    // existing instances.
    super("pl.evdedex.mojedziecko.fragment.MomentsFragment", "members/pl.evdedex.mojedziecko.fragment.MomentsFragment", false, pl.evdedex.mojedziecko.fragment.MomentsFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // Each key is a fully qualified type name and must match a binding available in the object
    // graph.
    bus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", pl.evdedex.mojedziecko.fragment.MomentsFragment.class, getClass().getClassLoader());
    databaseDataSource = (Binding<DatabaseDataSource>) linker.requestBinding("pl.evdedex.mojedziecko.database.DatabaseDataSource", pl.evdedex.mojedziecko.fragment.MomentsFragment.class, getClass().getClassLoader());
    loginManager = (Binding<LoginManager>) linker.requestBinding("com.facebook.login.LoginManager", pl.evdedex.mojedziecko.fragment.MomentsFragment.class, getClass().getClassLoader());
    settings = (Binding<SettingsService>) linker.requestBinding("pl.evdedex.mojedziecko.service.SettingsService", pl.evdedex.mojedziecko.fragment.MomentsFragment.class, getClass().getClassLoader());
    // Requested as a members binding, so the superclass fields can be injected after this class's
    // own fields.
    supertype = (Binding<Fragment>) linker.requestBinding("members/androidx.fragment.app.Fragment", pl.evdedex.mojedziecko.fragment.MomentsFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies for complex types.
   * For example, a type Foo might need Provider<Bar> to perform its work;
   * this method would be called to declare that dependency.
   */
  @Override
  public void getDependencies(Set<Binding<?>> injectableBindings, Set<Binding<?>> dependencies) {
    dependencies.add(bus);
    dependencies.add(databaseDataSource);
    dependencies.add(loginManager);
    dependencies.add(settings);
    dependencies.add(supertype);
  }

  /**
   * Returns a new instance of MomentsFragment with its members injected.
   */
  @Override
  public MomentsFragment get() {
    // Uses the no-arg constructor. Unlike newInstance in the other fragments, no arguments bundle
    // is set.
    MomentsFragment result = new MomentsFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects dependencies into an existing instance of MomentsFragment. Any of the
   * instance's fields that this adapter declares dependencies on will be
   * populated, then the members of the super class are injected.
   */
  @Override
  public void injectMembers(MomentsFragment object) {
    // This class's own fields are filled first, then the superclass members.
    object.bus = bus.get();
    object.databaseDataSource = databaseDataSource.get();
    object.loginManager = loginManager.get();
    object.settings = settings.get();
    supertype.injectMembers(object);
  }
}
