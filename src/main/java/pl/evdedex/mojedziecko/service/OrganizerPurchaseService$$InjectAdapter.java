package pl.evdedex.mojedziecko.service;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import pl.evdedex.mojedziecko.dao.OrganizerPurchaseDao;

/**
 * A <code>Binding&lt;OrganizerPurchaseService&gt;</code> implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Owning the dependency links between {@code OrganizerPurchaseService} and its
 *     dependencies.</li>
 * <li>Being a 
 *      <code><a href="http://google.github.io/dagger/api/latest/dagger/MembersInjector.html">MembersInjector</a>&lt;OrganizerPurchaseService&gt;</code> to inject
 *     members on {@code OrganizerPurchaseService}.  It delegates all construction to Dagger's
 *     MembersInjector.</li>
 * </ul>
 * This class does nothing itself until the Dagger framework calls into it.
 */
public final class OrganizerPurchaseService$$InjectAdapter extends Binding<OrganizerPurchaseService>
    implements Provider<OrganizerPurchaseService>, MembersInjector<OrganizerPurchaseService> {
  /**
   * Link to the DAO binding. It is set in attach and read in injectMembers.
   */
  private Binding<OrganizerPurchaseDao> purchaseDao;

  public OrganizerPurchaseService$$InjectAdapter() {
    // Provider key, members-injection key, false for not a singleton, and the requiring class.
    // Each get builds a new service.
    super("pl.evdedex.mojedziecko.service.OrganizerPurchaseService", "members/pl.evdedex.mojedziecko.service.OrganizerPurchaseService", false, OrganizerPurchaseService.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // The key is the DAO's fully qualified name. It must match what the graph provides, or linking
    // fails.
    purchaseDao = (Binding<OrganizerPurchaseDao>) linker.requestBinding("pl.evdedex.mojedziecko.dao.OrganizerPurchaseDao", OrganizerPurchaseService.class, getClass().getClassLoader());
  }

  /**
   * Returns the binding's dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Added as a members dependency because the DAO is injected into a field, not through the
    // constructor.
    injectMembersBindings.add(purchaseDao);
  }

  /**
   * Returns an instance of {@code OrganizerPurchaseService} with its
   * dependencies injected.  Per the Dagger
   * <a href="http://google.github.io/dagger/api/latest/dagger/internal/Binding.html#get()">API</a>
   * documentation, this method is only called when building the object graph.
   *
   * @return {@code OrganizerPurchaseService} instance with its dependencies injected or
   *         newly constructed.
   */
  @Override
  public OrganizerPurchaseService get() {
    // The constructor already calls Injector.inject before injectMembers assigns the field here.
    OrganizerPurchaseService result = new OrganizerPurchaseService();
    injectMembers(result);
    return result;
  }

  /**
   * Injects dependencies on the fields on the given instance.
   */
  @Override
  public void injectMembers(OrganizerPurchaseService object) {
    // Relies on purchaseDao being package-private in the same package.
    object.purchaseDao = purchaseDao.get();
  }
}
