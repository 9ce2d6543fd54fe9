/*
 * Supplies LocalCaptureCountDataManager to a Dagger 1 object graph. attach asks the linker for two
 * preference bindings, picked out by their qualifier annotations, and getDependencies reports both
 * as needed by get. get then builds a new manager from their current values, so attach must run
 * before get or the fields are still null.
 */
package com.cyterel.app.data;

import com.cyterel.model.TaskId;
import com.cyterel.preferences.core.MapLocalSetting;
import com.cyterel.preferences.core.StringLocalSetting;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LocalCaptureCountDataManager$$InjectAdapter extends Binding<LocalCaptureCountDataManager> implements Provider<LocalCaptureCountDataManager> {
  private Binding<MapLocalSetting<TaskId, Integer>> capturesForCurrentTasksGenerationPref;
  private Binding<StringLocalSetting> currentTasksGenerationPref;

  public LocalCaptureCountDataManager$$InjectAdapter() {
    // The arguments are the provide key, the members-injection key, a singleton flag set to true,
    // and the class this binding produces.
    super("com.cyterel.app.data.LocalCaptureCountDataManager", "members/com.cyterel.app.data.LocalCaptureCountDataManager", true, LocalCaptureCountDataManager.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each key string joins a qualifier annotation and a full generic type, and it must match the
    // key under which that preference is provided.
    capturesForCurrentTasksGenerationPref = (Binding<MapLocalSetting<TaskId, Integer>>) linker.requestBinding("@com.cyterel.preferences.CapturesAgainstCurrentTasksGeneration()/com.cyterel.preferences.core.MapLocalSetting<com.cyterel.model.TaskId, java.lang.Integer>", LocalCaptureCountDataManager.class, getClass().getClassLoader());
    currentTasksGenerationPref = (Binding<StringLocalSetting>) linker.requestBinding("@com.cyterel.preferences.PreferenceCurrentTasksGeneration()/com.cyterel.preferences.core.StringLocalSetting", LocalCaptureCountDataManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings are constructor arguments, so both go into the get set and none into the
    // members-injection set.
    getBindings.add(capturesForCurrentTasksGenerationPref);
    getBindings.add(currentTasksGenerationPref);
  }

  @Override
  public LocalCaptureCountDataManager get() {
    // Arguments follow the constructor's order: first the capture-count map setting, then the
    // generation string setting.
    LocalCaptureCountDataManager result = new LocalCaptureCountDataManager(capturesForCurrentTasksGenerationPref.get(), currentTasksGenerationPref.get());
    return result;
  }

}
