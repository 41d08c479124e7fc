/*
 * Creates DevelopmentActivity instances and injects their advert service, settings service and
 * event bus fields through Dagger's binding graph. attach resolves these three bindings plus the
 * base activity's member binding and must run before get or injectMembers. getDependencies lists
 * all four as member-injection dependencies, since the activity is built with its no-argument
 * constructor. get builds a new activity each time and calls injectMembers, which sets the three
 * own fields and then hands the same object to the supertype binding so that the inherited fields
 * are filled as well.
 */
package pl.evdedex.mojedziecko;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import pl.evdedex.mojedziecko.service.AdvertService;
import pl.evdedex.mojedziecko.service.SettingsService;

/**
 * A class responsible for injecting the dependencies needed by {@code DevelopmentActivity}.
 */
public final class DevelopmentActivity$$InjectAdapter extends Binding<DevelopmentActivity> implements Provider<DevelopmentActivity>, MembersInjector<DevelopmentActivity> {
  private Binding<AdvertService> advertService;
  private Binding<SettingsService> settings;
  private Binding<EventBus> bus;
  private Binding<BaseMojeDzieckoActivity> supertype;

  public DevelopmentActivity$$InjectAdapter() {
    // Not a singleton: every get call yields a separate activity, keyed by class name for
    // provision and by the "members/" key for field injection.
    super("pl.evdedex.mojedziecko.DevelopmentActivity", "members/pl.evdedex.mojedziecko.DevelopmentActivity", NOT_SINGLETON, DevelopmentActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    advertService = (Binding<AdvertService>) linker.requestBinding("pl.evdedex.mojedziecko.service.AdvertService", DevelopmentActivity.class, getClass().getClassLoader());
    settings = (Binding<SettingsService>) linker.requestBinding("pl.evdedex.mojedziecko.service.SettingsService", DevelopmentActivity.class, getClass().getClassLoader());
    bus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", DevelopmentActivity.class, getClass().getClassLoader());
    // Requesting the base class by its members key injects the inherited fields into this same
    // object instead of creating a new one.
    supertype = (Binding<BaseMojeDzieckoActivity>) linker.requestBinding("members/pl.evdedex.mojedziecko.BaseMojeDzieckoActivity", DevelopmentActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(advertService);
    injectMembersBindings.add(settings);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(supertype);
  }

  @Override
  public DevelopmentActivity get() {
    DevelopmentActivity result = new DevelopmentActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DevelopmentActivity object) {
    object.advertService = advertService.get();
    object.settings = settings.get();
    object.bus = bus.get();
    // The supertype runs after the own fields are set, so the whole object is injected by the time
    // this returns.
    supertype.injectMembers(object);
  }

}
