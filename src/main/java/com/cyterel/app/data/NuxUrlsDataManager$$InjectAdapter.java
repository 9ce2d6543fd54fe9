package com.cyterel.app.data;

import com.cyterel.preferences.core.MapLocalSetting;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding for com.cyterel.app.data.NuxUrlsDataManager.
 * Provides instances of {@link com.cyterel.app.data.NuxUrlsDataManager}.
 */
public final class NuxUrlsDataManager$$InjectAdapter extends Binding<NuxUrlsDataManager> implements Provider<NuxUrlsDataManager> {
  /**
   * Resolved in attach() and read in get().
   */
  private Binding<MapLocalSetting<String, String>> seenNuxSetting;

  public NuxUrlsDataManager$$InjectAdapter() {
    super("com.cyterel.app.data.NuxUrlsDataManager", "members/com.cyterel.app.data.NuxUrlsDataManager", true, NuxUrlsDataManager.class);
  }

  /**
   * Used internally to obtain bindings for dependencies.
   */
  @Override 
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The key must carry the SeenNuxUrls qualifier and the exact generic map type, or linking
    // fails.
    seenNuxSetting = (Binding<MapLocalSetting<String, String>>) linker.requestBinding("@com.cyterel.preferences.SeenNuxUrls()/com.cyterel.preferences.core.MapLocalSetting<java.lang.String, java.lang.String>", NuxUrlsDataManager.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependency information, such as for cyclical graphs.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The single dependency is reported for graph validation.
    getBindings.add(seenNuxSetting);
  }

  /**
   * Returns a fully-injected instance of this binding.
   */
  @Override
  public NuxUrlsDataManager get() {
    // A new instance is made per call, but the singleton flag lets the graph cache it.
    NuxUrlsDataManager result = new NuxUrlsDataManager(seenNuxSetting.get());
    return result;
  }

}
