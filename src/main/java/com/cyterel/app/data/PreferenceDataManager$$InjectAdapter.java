/*
 * Builds PreferenceDataManager instances for the Dagger object graph. The linker calls attach
 * first, which resolves the shared preferences and the two qualified StringLocalSetting bindings.
 * getDependencies then reports those three as constructor dependencies, and get passes their
 * current values into the constructor. get relies on attach having run, because the binding fields
 * stay null until then.
 */
package com.cyterel.app.data;

import android.content.SharedPreferences;

import com.cyterel.preferences.core.StringLocalSetting;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class used by Dagger to inject the field dependencies into {@code PreferenceDataManager}.
 */
public final class PreferenceDataManager$$InjectAdapter extends Binding<PreferenceDataManager> implements Provider<PreferenceDataManager> {
  private Binding<SharedPreferences> sharedPreferences;
  private Binding<StringLocalSetting> currentTasksGeneration;
  private Binding<StringLocalSetting> proxySettings;

  public PreferenceDataManager$$InjectAdapter() {
    // The true flag marks this as a singleton binding, so Dagger reuses the first instance get
    // returns. The second key is the members-injection key for the same class.
    super("com.cyterel.app.data.PreferenceDataManager", "members/com.cyterel.app.data.PreferenceDataManager", true, PreferenceDataManager.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferenceDataManager.class, getClass().getClassLoader());
    // The key prefix names the qualifier annotation, so this binding and the next one resolve to
    // two different StringLocalSetting instances of the same type.
    currentTasksGeneration = (Binding<StringLocalSetting>) linker.requestBinding("@com.cyterel.preferences.PreferenceCurrentTasksGeneration()/com.cyterel.preferences.core.StringLocalSetting", PreferenceDataManager.class, getClass().getClassLoader());
    proxySettings = (Binding<StringLocalSetting>) linker.requestBinding("@com.cyterel.preferences.ProxySettings()/com.cyterel.preferences.core.StringLocalSetting", PreferenceDataManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(sharedPreferences);
    getBindings.add(currentTasksGeneration);
    getBindings.add(proxySettings);
  }

  @Override
  public PreferenceDataManager get() {
    PreferenceDataManager result = new PreferenceDataManager(sharedPreferences.get(), currentTasksGeneration.get(), proxySettings.get());
    return result;
  }

}
