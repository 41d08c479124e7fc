package pl.evdedex.mojedziecko.module;

import android.content.Context;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@link RootModule}, written in the shape of the generated module adapters, since
 * no annotation processor runs in this build.
 */
public final class RootModule$$ModuleAdapter extends ModuleAdapter<RootModule> {
  private static final String[] INJECTS = {
      
  };
  private static final Class<?>[] STATIC_INJECTIONS = {
      
  };
  private static final Class<?>[] INCLUDES = {
      ApplicationModule.class,
  };

  public RootModule$$ModuleAdapter() {
    // Arguments, in order: the module class, entry points, static injections, overrides = false,
    // includes, complete = true and library = true, as on the RootModule annotation.
    super(RootModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override
  public RootModule newModule() {
    return new RootModule();
  }

  @Override
  public void getBindings(BindingsGroup bindings, RootModule module) {
    bindings.contributeProvidesBinding("android.content.Context", new ProvideContextProvidesAdapter(module));
  }

  /**
   * A {@code provideContext()} binding.
   */
  public static final class ProvideContextProvidesAdapter extends ProvidesBinding<Context>
      implements Provider<Context> {
    private final RootModule module;

    public ProvideContextProvidesAdapter(RootModule module) {
      super("android.content.Context", true, "pl.evdedex.mojedziecko.module.RootModule", "provideContext");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Context get() {
      return module.provideContext();
    }
  }
}
