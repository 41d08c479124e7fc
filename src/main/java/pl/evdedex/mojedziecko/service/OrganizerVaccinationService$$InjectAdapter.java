package pl.evdedex.mojedziecko.service;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import pl.evdedex.mojedziecko.dao.OrganizerVaccinationDao;

/**
 * A <code>Binding&lt;OrganizerVaccinationService&gt;</code> implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Owning the dependency links between {@code OrganizerVaccinationService} and its
 *     dependencies.</li>
 * <li>Being a 
 *      <code><a href="http://google.github.io/dagger/api/latest/dagger/MembersInjector.html">MembersInjector</a>&lt;OrganizerVaccinationService&gt;</code> to inject
 *     members on {@code OrganizerVaccinationService}.  It delegates all construction to Dagger's
 *     MembersInjector.</li>
 * </ul>
 * This class does nothing itself until the Dagger framework calls into it.
 */
public final class OrganizerVaccinationService$$InjectAdapter extends Binding<OrganizerVaccinationService>
    implements Provider<OrganizerVaccinationService>, MembersInjector<OrganizerVaccinationService> {
  /**
   * Link to the DAO binding. It is set in attach and read in injectMembers.
   */
  private Binding<OrganizerVaccinationDao> vaccinationDao;

  public OrganizerVaccinationService$$InjectAdapter() {
    // Provider key, members-injection key, false for not a singleton, and the requiring class.
    // Each get builds a new service.
    super("pl.evdedex.mojedziecko.service.OrganizerVaccinationService", "members/pl.evdedex.mojedziecko.service.OrganizerVaccinationService", false, OrganizerVaccinationService.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // The key is the DAO's fully qualified name. It must match the graph's key, or linking fails.
    vaccinationDao = (Binding<OrganizerVaccinationDao>) linker.requestBinding("pl.evdedex.mojedziecko.dao.OrganizerVaccinationDao", OrganizerVaccinationService.class, getClass().getClassLoader());
  }

  /**
   * Returns the binding's dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // A members dependency, because the DAO is a field rather than a constructor argument.
    injectMembersBindings.add(vaccinationDao);
  }

  /**
   * Returns an instance of {@code OrganizerVaccinationService} with its
   * dependencies injected.  Per the Dagger
   * <a href="http://google.github.io/dagger/api/latest/dagger/internal/Binding.html#get()">API</a>
   * documentation, this method is only called when building the object graph.
   *
   * @return {@code OrganizerVaccinationService} instance with its dependencies injected or
   *         newly constructed.
   */
  @Override
  public OrganizerVaccinationService get() {
    // The constructor already calls Injector.inject before injectMembers assigns the field here.
    OrganizerVaccinationService result = new OrganizerVaccinationService();
    injectMembers(result);
    return result;
  }

  /**
   * Injects dependencies on the fields on the given instance.
   */
  @Override
  public void injectMembers(OrganizerVaccinationService object) {
    // Relies on vaccinationDao being package-private in the same package.
    object.vaccinationDao = vaccinationDao.get();
  }
}
