/*
 * Registers ImageLoaderModule with Dagger 1's runtime graph: the adapter creates the module and
 * contributes one provider under the ImageLoader key. That provider resolves FrescoImageLoader in
 * attach, lists it as its only dependency, and in get passes the resolved instance to the module's
 * provides method.
 */
package com.cyterel.v1.imageloading;

import com.cyterel.app.data.ImageLoader;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link ImageLoaderModule}.
 */
public final class ImageLoaderModule$$ModuleAdapter extends ModuleAdapter<ImageLoaderModule> {
  private static final String[] INJECTS = {
  };

  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  private static final Class<?>[] INCLUDES = {
  };

  public ImageLoaderModule$$ModuleAdapter() {
    // The module declares no injects, static injections or includes, and is marked incomplete and
    // library, so dependencies it cannot resolve and bindings nobody uses are not reported as
    // graph errors.
    super(ImageLoaderModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override
  public ImageLoaderModule newModule() {
    return new ImageLoaderModule();
  }

  @Override
  public void getBindings(BindingsGroup map, ImageLoaderModule module) {
    map.contributeProvidesBinding("com.cyterel.app.data.ImageLoader", new ProvidesFrescoImageLoaderProvidesAdapter(module));
  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvidesFrescoImageLoaderProvidesAdapter extends ProvidesBinding<ImageLoader> implements Provider<ImageLoader> {
    private final ImageLoaderModule module;
    private Binding<FrescoImageLoader> frescoImageLoader;

    public ProvidesFrescoImageLoaderProvidesAdapter(ImageLoaderModule module) {
      // The true flag makes Dagger keep the first result, matching the Singleton annotation on the
      // provides method.
      super("com.cyterel.app.data.ImageLoader", true, "com.cyterel.v1.imageloading.ImageLoaderModule", "providesFrescoImageLoader");

      this.module = module;
      setLibrary(true);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    public void attach(Linker linker) {
      // Attach must run before get; until then this field is null and get cannot resolve the
      // loader.
      frescoImageLoader = (Binding<FrescoImageLoader>)linker.requestBinding("com.cyterel.v1.imageloading.FrescoImageLoader", ImageLoaderModule.class, getClass().getClassLoader());
    }

    /**
     * Used internally to retrieve injectable dependencies.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(frescoImageLoader);
    }

    @Override
    public ImageLoader get() {
      return module.providesFrescoImageLoader(frescoImageLoader.get());
    }
  }
}
