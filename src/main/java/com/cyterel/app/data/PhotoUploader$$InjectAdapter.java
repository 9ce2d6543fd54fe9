package com.cyterel.app.data;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import retrofit.RestAdapter;

/**
 * A {@code Binding<PhotoUploader>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the annotated constructor {@link com.cyterel.app.data.PhotoUploader#PhotoUploader}.</li>
 * </ul>
 * @see javax.inject.Inject
 * @generated
 */
public final class PhotoUploader$$InjectAdapter extends Binding<PhotoUploader> implements Provider<PhotoUploader> {
  private Binding<RestAdapter.Builder> restAdapterBuilder;

  public PhotoUploader$$InjectAdapter() {
    super("com.cyterel.app.data.PhotoUploader", "members/com.cyterel.app.data.PhotoUploader", true, PhotoUploader.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    restAdapterBuilder = (Binding<RestAdapter.Builder>) linker.requestBinding("retrofit.RestAdapter$Builder", PhotoUploader.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(restAdapterBuilder);
  }

  @Override
  public PhotoUploader get() {
    PhotoUploader result = new PhotoUploader(restAdapterBuilder.get());
    return result;
  }

}
