/*
 * Dagger members-injection binding for FacebookService. attach looks up bindings for
 * DatabaseDataSource and EventBus by their key strings, getDependencies reports them to the graph,
 * and injectMembers copies their instances into the service's package-visible fields. attach must
 * run before injectMembers, because both bindings are null until then.
 */
package pl.evdedex.mojedziecko.facebook;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import pl.evdedex.mojedziecko.database.DatabaseDataSource;

/**
 * Members injector for {@link FacebookService}.
 */
public final class FacebookService$$InjectAdapter
    extends Binding<FacebookService>
    implements MembersInjector<FacebookService>
{

  private Binding<EventBus> bus;

  private Binding<DatabaseDataSource> dataSource;

  public FacebookService$$InjectAdapter()
  {
    // A null provide key means this binding only injects members of an existing instance and never
    // constructs one; false marks it as not a singleton.
    super(null, "members/pl.evdedex.mojedziecko.facebook.FacebookService", false, FacebookService.class);
  }

  /**
   * Register in this method all injected members.
   *
   * @param linker Linker
   */
  @Override
  public void attach(Linker linker)
  {
    // The keys are fully qualified type names and must match what a module provides, or linking
    // fails.
    dataSource = (Binding<DatabaseDataSource>) linker.requestBinding("pl.evdedex.mojedziecko.database.DatabaseDataSource", FacebookService.class, getClass().getClassLoader());
    bus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", FacebookService.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> injectables, Set<Binding<?>> declaredDependencies)
  {
    declaredDependencies.add(dataSource);
    declaredDependencies.add(bus);
  }

  /**
   * Inject all members using registered bindings.
   *
   * @param facebookService FacebookService instance
   */
  @Override
  public void injectMembers(FacebookService facebookService)
  {
    // The target fields must stay non-private for these direct assignments to compile.
    facebookService.dataSource = dataSource.get();
    facebookService.bus = bus.get();
  }

}
