package pl.evdedex.mojedziecko.adapter;

import androidx.recyclerview.widget.RecyclerView;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import pl.evdedex.mojedziecko.service.AdvertService;

/**
 * A {@code dagger.internal.Binding<MeasurementsAdapter>} used to inject members into instances
 * of {@link MeasurementsAdapter}. Prefer injecting the {@link MeasurementsAdapter} itself
 * over injecting this class.
 *
 * @generated
 */
public final class MeasurementsAdapter$$InjectAdapter extends Binding<MeasurementsAdapter> implements MembersInjector<MeasurementsAdapter> {
  private Binding<EventBus> bus;
  private Binding<AdvertService> advertService;
  private Binding<RecyclerView.Adapter> supertype;

  public MeasurementsAdapter$$InjectAdapter() {
    super(null, "members/pl.evdedex.mojedziecko.adapter.MeasurementsAdapter", NOT_SINGLETON, MeasurementsAdapter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    bus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", MeasurementsAdapter.class, getClass().getClassLoader());
    advertService = (Binding<AdvertService>) linker.requestBinding("pl.evdedex.mojedziecko.service.AdvertService", MeasurementsAdapter.class, getClass().getClassLoader());
    supertype = (Binding<RecyclerView.Adapter>) linker.requestBinding("members/androidx.recyclerview.widget.RecyclerView$Adapter", MeasurementsAdapter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
    injectMembersBindings.add(advertService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(MeasurementsAdapter object) {
    object.bus = bus.get();
    object.advertService = advertService.get();
    supertype.injectMembers(object);
  }

}
