package pl.evdedex.mojedziecko.service;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import pl.evdedex.mojedziecko.dao.OrganizerNotificationDao;
import pl.evdedex.mojedziecko.notifications.LocalNotificationManager;

/**
 * A <code>Binding&lt;OrganizerNotificationService&gt;</code> implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Owning the dependency links between {@code OrganizerNotificationService} and its
 *     dependencies.</li>
 * <li>Being a 
 *      <code><a href="http://google.github.io/dagger/api/latest/dagger/MembersInjector.html">MembersInjector</a>&lt;OrganizerNotificationService&gt;</code> to inject
 *     members on {@code OrganizerNotificationService}.  It delegates all construction to Dagger's
 *     MembersInjector.</li>
 * </ul>
 * This class does nothing itself until the Dagger framework calls into it.
 */
public final class OrganizerNotificationService$$InjectAdapter extends Binding<OrganizerNotificationService>
    implements Provider<OrganizerNotificationService>, MembersInjector<OrganizerNotificationService> {
  /**
   * Links to the two field dependencies. They are set in attach and read in injectMembers.
   */
  private Binding<OrganizerNotificationDao> notificationDao;
  private Binding<LocalNotificationManager> localNotificationManager;

  public OrganizerNotificationService$$InjectAdapter() {
    // Arguments are the provider key, the members-injection key, false for not a singleton, and
    // the class that requires it. Each call to get builds a new service.
    super("pl.evdedex.mojedziecko.service.OrganizerNotificationService", "members/pl.evdedex.mojedziecko.service.OrganizerNotificationService", false, OrganizerNotificationService.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // The keys are fully qualified class names and must match the keys the object graph provides.
    // A mismatch fails when the graph is linked.
    notificationDao = (Binding<OrganizerNotificationDao>) linker.requestBinding("pl.evdedex.mojedziecko.dao.OrganizerNotificationDao", OrganizerNotificationService.class, getClass().getClassLoader());
    localNotificationManager = (Binding<LocalNotificationManager>) linker.requestBinding("pl.evdedex.mojedziecko.notifications.LocalNotificationManager", OrganizerNotificationService.class, getClass().getClassLoader());
  }

  /**
   * Returns the binding's dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both go in the members set because they are injected into fields, not passed to the
    // constructor.
    injectMembersBindings.add(notificationDao);
    injectMembersBindings.add(localNotificationManager);
  }

  /**
   * Returns an instance of {@code OrganizerNotificationService} with its
   * dependencies injected.  Per the Dagger
   * <a href="http://google.github.io/dagger/api/latest/dagger/internal/Binding.html#get()">API</a>
   * documentation, this method is only called when building the object graph.
   *
   * @return {@code OrganizerNotificationService} instance with its dependencies injected or
   *         newly constructed.
   */
  @Override
  public OrganizerNotificationService get() {
    // The constructor already runs Injector.inject; injectMembers then assigns the fields from
    // this binding's links.
    OrganizerNotificationService result = new OrganizerNotificationService();
    injectMembers(result);
    return result;
  }

  /**
   * Injects dependencies on the fields on the given instance.
   */
  @Override
  public void injectMembers(OrganizerNotificationService object) {
    // The assignment needs package-private fields on the service, so making them private or moving
    // this class breaks it.
    object.notificationDao = notificationDao.get();
    object.localNotificationManager = localNotificationManager.get();
  }
}
