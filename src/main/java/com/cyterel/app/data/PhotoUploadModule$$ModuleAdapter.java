package com.cyterel.app.data;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;

/**
 * A manager of modules and provides adapters.
 * @generated
 */
public final class PhotoUploadModule$$ModuleAdapter extends ModuleAdapter<PhotoUploadModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public PhotoUploadModule$$ModuleAdapter() {
    super(PhotoUploadModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public PhotoUploadModule newModule() {
    return new PhotoUploadModule();
  }

  @Override
  public void getBindings(BindingsGroup map, PhotoUploadModule module) {
    map.contributeProvidesBinding("retrofit.RestAdapter$Builder", new ProvidesRestAdapterBuilderProvidesAdapter(module));
  }

  /**
   * A {@code ProvidesBinding<retrofit.RestAdapter.Builder>} implementation which satisfies
   * Dagger's infrastructure requirements including:
   * <ul>
   * <li>Integrating with Dagger's Plugin API by implementing {@link Provider}.</li>
   * </ul>
   */
  public static final class ProvidesRestAdapterBuilderProvidesAdapter extends ProvidesBinding<RestAdapter.Builder> implements Provider<RestAdapter.Builder> {
    private final PhotoUploadModule module;
    private Binding<OkHttpClient> okHttpClient;
    private Binding<ObjectMapper> objectMapper;
    private Binding<RequestInterceptor> requestInterceptor;

    public ProvidesRestAdapterBuilderProvidesAdapter(PhotoUploadModule module) {
      super("retrofit.RestAdapter$Builder", true, "com.cyterel.app.data.PhotoUploadModule", "providesRestAdapterBuilder");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      okHttpClient = (Binding<OkHttpClient>) linker.requestBinding("@com.cyterel.app.data.annotations.DataModuleOkHttpClient()/okhttp3.OkHttpClient", PhotoUploadModule.class, getClass().getClassLoader());
      objectMapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", PhotoUploadModule.class, getClass().getClassLoader());
      requestInterceptor = (Binding<RequestInterceptor>) linker.requestBinding("retrofit.RequestInterceptor", PhotoUploadModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(okHttpClient);
      getBindings.add(objectMapper);
      getBindings.add(requestInterceptor);
    }

    @Override
    public RestAdapter.Builder get() {
      return module.providesRestAdapterBuilder(okHttpClient.get(), objectMapper.get(), requestInterceptor.get());
    }
  }
}
