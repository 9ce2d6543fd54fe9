/*
 * Dagger binding that builds ExperimentPreferences from its two qualified settings. The linker
 * calls attach first to resolve both dependency bindings by key string. getDependencies then
 * reports them, and each get call constructs a new instance from their current values.
 */
package com.cyterel.preferences.experiment;

import com.cyterel.preferences.core.CollectionLocalSetting;
import com.cyterel.preferences.core.MapLocalSetting;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ExperimentPreferences$$InjectAdapter extends Binding<ExperimentPreferences> implements Provider<ExperimentPreferences> {
  private Binding<CollectionLocalSetting<String>> enabledExperiment;
  private Binding<MapLocalSetting<String, Boolean>> experimentOverrides;

  public ExperimentPreferences$$InjectAdapter() {
    // Registers the provider key and the members key for ExperimentPreferences; true marks the
    // binding as singleton, matching the @Singleton on the class.
    super("com.cyterel.preferences.experiment.ExperimentPreferences", "members/com.cyterel.preferences.experiment.ExperimentPreferences", true, ExperimentPreferences.class);
  }

  @Override
  public void attach(Linker linker) {
    // The key string joins the qualifier annotation with the full generic type and must match the
    // key the providing binding was registered under.
    enabledExperiment = (Binding<CollectionLocalSetting<String>>) linker.requestBinding("@com.cyterel.preferences.experiment.EnabledExperiments()/com.cyterel.preferences.core.CollectionLocalSetting<java.lang.String>", ExperimentPreferences.class, getClass().getClassLoader());
    experimentOverrides = (Binding<MapLocalSetting<String, Boolean>>) linker.requestBinding("@com.cyterel.preferences.experiment.EnabledExperimentsOverride()/com.cyterel.preferences.core.MapLocalSetting<java.lang.String, java.lang.Boolean>", ExperimentPreferences.class, getClass().getClassLoader());
  }

  /**
   * Both dependencies are reported as get-bindings because they are constructor arguments rather
   * than injected fields.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(enabledExperiment);
    getBindings.add(experimentOverrides);
  }

  @Override
  public ExperimentPreferences get() {
    // Relies on attach having run first; until then both fields are null.
    ExperimentPreferences result = new ExperimentPreferences(enabledExperiment.get(), experimentOverrides.get());
    return result;
  }

}
