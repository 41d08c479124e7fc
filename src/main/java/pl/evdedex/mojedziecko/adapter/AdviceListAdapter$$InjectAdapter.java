/*
 * Dagger binding that fills the injected fields of an existing AdviceListAdapter instead of
 * building one. attach resolves a SettingsService binding and the members binding of the
 * RecyclerView.Adapter supertype. getDependencies reports both as members-injection dependencies.
 * injectMembers then sets settings and passes the object on to the supertype binding. attach must
 * run before injectMembers, since both binding fields start null.
 */
package pl.evdedex.mojedziecko.adapter;

import androidx.recyclerview.widget.RecyclerView;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import pl.evdedex.mojedziecko.service.SettingsService;

public final class AdviceListAdapter$$InjectAdapter extends Binding<AdviceListAdapter> implements MembersInjector<AdviceListAdapter> {
  private Binding<SettingsService> settings;
  private Binding<RecyclerView.Adapter> supertype;

  public AdviceListAdapter$$InjectAdapter() {
    // The null provide key makes this a members-only binding, and false marks it as not a
    // singleton.
    super(null, "members/pl.evdedex.mojedziecko.adapter.AdviceListAdapter", false, pl.evdedex.mojedziecko.adapter.AdviceListAdapter.class);
  }

  @Override
  public void attach(Linker linker) {
    settings = (Binding<SettingsService>) linker.requestBinding("pl.evdedex.mojedziecko.service.SettingsService", AdviceListAdapter.class, getClass().getClassLoader());
    // The trailing false and true are the mustHaveInjections and library flags, so the supertype
    // may declare no injected fields.
    supertype = (Binding<RecyclerView.Adapter>) linker.requestBinding("members/androidx.recyclerview.widget.RecyclerView$Adapter", AdviceListAdapter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(settings);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(AdviceListAdapter object) {
    object.settings = settings.get();
    // Members declared on the supertype are injected after this class's own field.
    supertype.injectMembers(object);
  }
}
