/*
 * Dagger 1 binding for MomentActivity that fills its three own fields and then hands the object to
 * the members binding of BaseMojeDzieckoActivity for the inherited fields. attach resolves all
 * four bindings by key, getDependencies reports them as members dependencies, and injectMembers
 * sets the fields before running the parent injection. get builds an activity with the no-arg
 * constructor, but Android creates activities itself, so for an activity only injectMembers takes
 * effect.
 */
package pl.evdedex.mojedziecko;

import com.facebook.login.LoginManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import pl.evdedex.mojedziecko.database.DatabaseDataSource;

public final class MomentActivity$$InjectAdapter extends Binding<MomentActivity> implements Provider<MomentActivity>, MembersInjector<MomentActivity> {
    private Binding<EventBus> bus;
    private Binding<DatabaseDataSource> dataSource;
    private Binding<LoginManager> loginManager;
    /**
     * Members-only binding of the parent class, so fields declared in BaseMojeDzieckoActivity are
     * filled as well.
     */
    private Binding<BaseMojeDzieckoActivity> supertype;

    public MomentActivity$$InjectAdapter() {
        super("pl.evdedex.mojedziecko.MomentActivity", "members/pl.evdedex.mojedziecko.MomentActivity", false, MomentActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        bus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", MomentActivity.class, this.getClass().getClassLoader());
        dataSource = (Binding<DatabaseDataSource>) linker.requestBinding("pl.evdedex.mojedziecko.database.DatabaseDataSource", MomentActivity.class, this.getClass().getClassLoader());
        loginManager = (Binding<LoginManager>) linker.requestBinding("com.facebook.login.LoginManager", MomentActivity.class, this.getClass().getClassLoader());
        // Uses the members/ key, so only field injection of the parent is requested, not its
        // construction.
        supertype = (Binding<BaseMojeDzieckoActivity>) linker.requestBinding("members/pl.evdedex.mojedziecko.BaseMojeDzieckoActivity", MomentActivity.class, this.getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(bus);
        injectMembersBindings.add(dataSource);
        injectMembersBindings.add(loginManager);
        injectMembersBindings.add(supertype);
    }

    @Override
    public MomentActivity get() {
        MomentActivity result = new MomentActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(MomentActivity object) {
        object.bus = bus.get();
        object.dataSource = dataSource.get();
        object.loginManager = loginManager.get();
        // Parent fields are filled after this class's own fields.
        supertype.injectMembers(object);
    }
}
