package pl.evdedex.mojedziecko;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import pl.evdedex.mojedziecko.service.OrganizerPurchaseService;

/**
 * Dagger binding for {@link OrganizerAddPurchaseActivity}, injecting its "@Inject" fields.
 **/
public final class OrganizerAddPurchaseActivity$$InjectAdapter extends Binding<OrganizerAddPurchaseActivity>
  implements Provider<OrganizerAddPurchaseActivity>, MembersInjector<OrganizerAddPurchaseActivity> {
  
  /**
   * Filled in attach. Its get() supplies the service during injectMembers.
   */
  private Binding<OrganizerPurchaseService> purchaseService;
  private Binding<BaseMojeDzieckoActivity> supertype;

  public OrganizerAddPurchaseActivity$$InjectAdapter() {
    
    /** Provide key, members key, not a singleton, and the class requiring the binding **/
    super("pl.evdedex.mojedziecko.OrganizerAddPurchaseActivity",
          "members/pl.evdedex.mojedziecko.OrganizerAddPurchaseActivity",
          false,
          pl.evdedex.mojedziecko.OrganizerAddPurchaseActivity.class);
  }
  
  /**
   * Requests the bindings this adapter depends on.
   *
   * @param linker the linker supplying the bindings
   */
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // This activity class is passed as the requiring class, so a missing binding error names this
    // activity.
    purchaseService = (Binding<OrganizerPurchaseService>) linker.requestBinding(
        "pl.evdedex.mojedziecko.service.OrganizerPurchaseService",
        pl.evdedex.mojedziecko.OrganizerAddPurchaseActivity.class, getClass().getClassLoader());

    /** Link the super class's bindings to allow injection of its requested dependencies **/
    supertype = (Binding<BaseMojeDzieckoActivity>) linker.requestBinding(
        "members/pl.evdedex.mojedziecko.BaseMojeDzieckoActivity",
        pl.evdedex.mojedziecko.OrganizerAddPurchaseActivity.class, getClass().getClassLoader(), false, true);
  }
  
  /**
   * Adds the bindings needed for member injection to {@code injectMembersBindings}.
   **/
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Listing the supertype ensures the base activity's fields are linked before injection.
    injectMembersBindings.add(purchaseService);
    /** Also add the super's to ensure they also get injected **/
    injectMembersBindings.add(supertype);
  }
   
  /** Return an instance of the requested class, fulfilling dependencies **/
  @Override
  public OrganizerAddPurchaseActivity get() {
    // Only for graph-built instances. Activities started by Android receive injectMembers only.
    OrganizerAddPurchaseActivity result = new OrganizerAddPurchaseActivity();
    injectMembers(result);
    return result;
  }
  
  /** Injects dependencies (or in other words, sets fields values) **/
  @Override
  public void injectMembers(OrganizerAddPurchaseActivity object) {
    // Sets the own @Inject field first, then hands the object to the base activity's binding for
    // its fields.
    object.purchaseService = purchaseService.get();
    supertype.injectMembers(object);
  }
}
