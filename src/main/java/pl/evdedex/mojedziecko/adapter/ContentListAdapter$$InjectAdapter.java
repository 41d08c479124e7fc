package pl.evdedex.mojedziecko.adapter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import pl.evdedex.mojedziecko.service.AdvertService;

/**
 * A {@code dagger.internal.Binding<ContentListAdapter>} used to inject members into instances
 * of {@link ContentListAdapter}. Prefer injecting the {@link ContentListAdapter} itself
 * over injecting this class.
 *
 * @generated
 */
public final class ContentListAdapter$$InjectAdapter extends Binding<ContentListAdapter> implements MembersInjector<ContentListAdapter> {
  private Binding<EventBus> bus;
  private Binding<AdvertService> advertService;

  public ContentListAdapter$$InjectAdapter() {
    super(null, "members/pl.evdedex.mojedziecko.adapter.ContentListAdapter", NOT_SINGLETON, ContentListAdapter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    bus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", ContentListAdapter.class, getClass().getClassLoader());
    advertService = (Binding<AdvertService>) linker.requestBinding("pl.evdedex.mojedziecko.service.AdvertService", ContentListAdapter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
    injectMembersBindings.add(advertService);
  }

  @Override
  public void injectMembers(ContentListAdapter object) {
    object.bus = bus.get();
    object.advertService = advertService.get();
  }

}
