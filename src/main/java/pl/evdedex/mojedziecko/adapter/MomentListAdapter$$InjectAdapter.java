/*
 * Lets Dagger fill the injected fields of MomentListAdapter from the object graph. attach asks the
 * linker for one binding per dependency, getDependencies reports those bindings so the graph can
 * be checked, and injectMembers copies a value from each binding into the adapter. attach has to
 * run before injectMembers, because the binding fields stay null until the linker has resolved
 * them.
 */
package pl.evdedex.mojedziecko.adapter;

import androidx.recyclerview.widget.RecyclerView;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import pl.evdedex.mojedziecko.service.AdvertService;
import pl.evdedex.mojedziecko.service.SettingsService;

public final class MomentListAdapter$$InjectAdapter extends Binding<MomentListAdapter> implements MembersInjector<MomentListAdapter> {
  private Binding<EventBus> bus;

  private Binding<SettingsService> settings;

  private Binding<AdvertService> advertService;

  private Binding<RecyclerView.Adapter> supertype;

  public MomentListAdapter$$InjectAdapter() {
    // The null provide key and the "members/" key make this binding inject members only, so it
    // never constructs a MomentListAdapter itself; false marks it as not a singleton.
    super(null, "members/pl.evdedex.mojedziecko.adapter.MomentListAdapter", false, MomentListAdapter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    bus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", MomentListAdapter.class, getClass().getClassLoader());
    settings = (Binding<SettingsService>) linker.requestBinding("pl.evdedex.mojedziecko.service.SettingsService", MomentListAdapter.class, getClass().getClassLoader());
    advertService = (Binding<AdvertService>) linker.requestBinding("pl.evdedex.mojedziecko.service.AdvertService", MomentListAdapter.class, getClass().getClassLoader());
    // The superclass binding is requested so that injectMembers can pass the same object up to
    // RecyclerView.Adapter once this class's own fields are set.
    supertype = (Binding<RecyclerView.Adapter>) linker.requestBinding("members/androidx.recyclerview.widget.RecyclerView$Adapter", MomentListAdapter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Collects the bindings needed to inject the members.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
    injectMembersBindings.add(settings);
    injectMembersBindings.add(advertService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(MomentListAdapter object) {
    object.bus = bus.get();
    object.settings = settings.get();
    object.advertService = advertService.get();
    // Own fields are assigned first and the object is then handed to the superclass binding, so
    // injection covers the whole class hierarchy.
    supertype.injectMembers(object);
  }

}
