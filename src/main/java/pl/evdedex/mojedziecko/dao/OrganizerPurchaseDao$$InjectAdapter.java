package pl.evdedex.mojedziecko.dao;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import io.realm.Realm;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.Binding<OrganizerPurchaseDao>} implementation which
 * creates {@link OrganizerPurchaseDao} instances and injects their fields.
 */
public final class OrganizerPurchaseDao$$InjectAdapter extends Binding<OrganizerPurchaseDao> implements Provider<OrganizerPurchaseDao>, MembersInjector<OrganizerPurchaseDao> {
    /**
     * Filled in attach(). get() and injectMembers() dereference it, so attach must run first.
     */
    private Binding<Realm> realmDatabase;

    public OrganizerPurchaseDao$$InjectAdapter() {
        // The provide key comes first and the members key second. false makes it non-singleton, so
        // every get() creates a new OrganizerPurchaseDao.
        super("pl.evdedex.mojedziecko.dao.OrganizerPurchaseDao", "members/pl.evdedex.mojedziecko.dao.OrganizerPurchaseDao", false, OrganizerPurchaseDao.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        realmDatabase = (Binding<Realm>) linker.requestBinding("io.realm.Realm", OrganizerPurchaseDao.class, getClass().getClassLoader());
    }

    /**
     * Visits all bindings required by this injection.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(realmDatabase);
    }

    /**
     * Returns a fully-injected instance of this binding's type.
     */
    @Override
    public OrganizerPurchaseDao get() {
        // The constructor injects itself, and the injectMembers call below sets realmDatabase
        // again.
        OrganizerPurchaseDao result = new OrganizerPurchaseDao();
        injectMembers(result);
        return result;
    }

    /**
     * Injects any {@link javax.inject.Inject} fields and methods in the given
     * instance.
     */
    @Override
    public void injectMembers(OrganizerPurchaseDao object) {
        object.realmDatabase = realmDatabase.get();
    }
}
