/*
 * Dagger binding for MomentsActivity. attach looks up the bindings for the database source, the
 * event bus and the members injector of BaseMojeDzieckoActivity, and getDependencies reports them
 * to the graph. injectMembers then fills the two fields and hands the object to the supertype. get
 * builds a new activity and injects it, while instances that Android creates go only through
 * injectMembers.
 */
package pl.evdedex.mojedziecko;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import pl.evdedex.mojedziecko.database.DatabaseDataSource;

public final class MomentsActivity$$InjectAdapter extends Binding<MomentsActivity> implements Provider<MomentsActivity>, MembersInjector<MomentsActivity> {
  private Binding<DatabaseDataSource> databaseDataSource;
  private Binding<EventBus> bus;
  private Binding<BaseMojeDzieckoActivity> supertype;

  public MomentsActivity$$InjectAdapter() {
    // Registers under both the provider key and the members key; false marks the binding as not a
    // singleton, and the class is the requiring source named in errors.
    super("pl.evdedex.mojedziecko.MomentsActivity", "members/pl.evdedex.mojedziecko.MomentsActivity", false, MomentsActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    databaseDataSource = (Binding<DatabaseDataSource>) linker.requestBinding("pl.evdedex.mojedziecko.database.DatabaseDataSource", MomentsActivity.class, getClass().getClassLoader());
    bus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", MomentsActivity.class, getClass().getClassLoader());
    // The trailing false, true arguments mean mustHaveInjections is false and library is true, so
    // a superclass with no injected fields is still accepted.
    supertype = (Binding<BaseMojeDzieckoActivity>) linker.requestBinding("members/pl.evdedex.mojedziecko.BaseMojeDzieckoActivity", MomentsActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(databaseDataSource);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(supertype);
  }

  @Override
  public MomentsActivity get() {
    MomentsActivity result = new MomentsActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MomentsActivity object) {
    object.databaseDataSource = databaseDataSource.get();
    object.bus = bus.get();
    // Fills the fields declared in BaseMojeDzieckoActivity; without this call those inherited
    // members would stay null.
    supertype.injectMembers(object);
  }
}
