/*
 * Dagger members injector for AdviceSectionsAdapter, paired with the adapter's constructor call to
 * Injector.inject. attach looks up the SettingsService binding and the RecyclerView.Adapter
 * supertype members binding. getDependencies lists both for members injection. injectMembers
 * assigns settings and then lets the supertype binding inject its own members. Both binding fields
 * stay null until attach has run.
 */
package pl.evdedex.mojedziecko.adapter;

import androidx.recyclerview.widget.RecyclerView;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import pl.evdedex.mojedziecko.service.SettingsService;

public final class AdviceSectionsAdapter$$InjectAdapter extends Binding<AdviceSectionsAdapter> implements MembersInjector<AdviceSectionsAdapter> {
  private Binding<SettingsService> settings;
  private Binding<RecyclerView.Adapter> supertype;

  public AdviceSectionsAdapter$$InjectAdapter() {
    // No provide key is given, so this binding only injects into an existing object, and it is not
    // a singleton.
    super(null, "members/pl.evdedex.mojedziecko.adapter.AdviceSectionsAdapter", false, pl.evdedex.mojedziecko.adapter.AdviceSectionsAdapter.class);
  }

  @Override
  public void attach(Linker linker) {
    settings = (Binding<SettingsService>) linker.requestBinding("pl.evdedex.mojedziecko.service.SettingsService", AdviceSectionsAdapter.class, getClass().getClassLoader());
    // mustHaveInjections false and library true let the request succeed when the supertype has
    // nothing to inject.
    supertype = (Binding<RecyclerView.Adapter>) linker.requestBinding("members/androidx.recyclerview.widget.RecyclerView$Adapter", AdviceSectionsAdapter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(settings);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(AdviceSectionsAdapter object) {
    object.settings = settings.get();
    // The supertype step runs after this class's own field is set.
    supertype.injectMembers(object);
  }
}
