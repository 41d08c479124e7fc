/*
 * Supplies NewAlbumActivity instances to the Dagger object graph and fills their injected fields.
 * attach resolves two bindings through the Linker, and getDependencies reports both as
 * members-injection dependencies. get and injectMembers then use those bindings, so attach must
 * run before either of them.
 */
package pl.evdedex.mojedziecko;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import pl.evdedex.mojedziecko.database.DatabaseDataSource;

public final class NewAlbumActivity$$InjectAdapter extends Binding<NewAlbumActivity> implements Provider<NewAlbumActivity>, MembersInjector<NewAlbumActivity> {
  private Binding<DatabaseDataSource> databaseDataSource;
  private Binding<BaseMojeDzieckoActivity> supertype;

  public NewAlbumActivity$$InjectAdapter() {
    super("pl.evdedex.mojedziecko.NewAlbumActivity", "members/pl.evdedex.mojedziecko.NewAlbumActivity", false, NewAlbumActivity.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Keyed by the plain type name, this binding's get() supplies the value for the activity's
    // databaseDataSource field.
    databaseDataSource = (Binding<DatabaseDataSource>) linker.requestBinding("pl.evdedex.mojedziecko.database.DatabaseDataSource", NewAlbumActivity.class, getClass().getClassLoader());
    // The "members/" key requests the base activity's member injector rather than a provider, so
    // the inherited injected fields are filled as well.
    supertype = (Binding<BaseMojeDzieckoActivity>) linker.requestBinding("members/pl.evdedex.mojedziecko.BaseMojeDzieckoActivity", NewAlbumActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(databaseDataSource);
    injectMembersBindings.add(supertype);
  }

  @Override
  public NewAlbumActivity get() {
    NewAlbumActivity result = new NewAlbumActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(NewAlbumActivity object) {
    object.databaseDataSource = databaseDataSource.get();
    // The subclass field is set first, then the base-class fields are filled by delegating to the
    // supertype binding.
    supertype.injectMembers(object);
  }

}
