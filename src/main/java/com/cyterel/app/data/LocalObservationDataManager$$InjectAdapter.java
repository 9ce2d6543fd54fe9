/*
 * Supplies Dagger's object graph with LocalObservationDataManager instances. The linker first
 * calls attach, which resolves five bindings by string key. get then builds the manager from the
 * four constructor bindings and finishes by assigning the one injected field. getDependencies
 * reports the same bindings to Dagger, split into those needed for construction and the one needed
 * only for member injection. The binding fields stay null until attach runs, so get and
 * injectMembers rely on it having run first.
 */
package com.cyterel.app.data;

import com.cyterel.app.data.persistence.PersistenceHelper;
import com.cyterel.app.data.util.ImageStorageUtil;
import com.cyterel.preferences.core.SetLocalSetting;
import com.cyterel.preferences.experiment.ExperimentPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding Dagger adapter} that constructs a LocalObservationDataManager
 * and injects its members.
 */
public final class LocalObservationDataManager$$InjectAdapter extends Binding<LocalObservationDataManager> implements MembersInjector<LocalObservationDataManager>, Provider<LocalObservationDataManager> {
  /**
   * Resolved in attach and read in get in the constructor's parameter order, so this order must
   * match the constructor signature.
   */
  private Binding<PremiseService> parameter_premiseService;
  private Binding<ImageStorageUtil> parameter_imageStorageUtil;
  private Binding<PersistenceHelper> parameter_persistenceHelper;
  private Binding<SetLocalSetting<Long>> parameter_uploadedObservationList;

  /**
   * Assigned only after construction, so the manager's experimentPreferences field is still unset
   * while its constructor runs.
   */
  private Binding<ExperimentPreferences> field_experimentPreferences;

  public LocalObservationDataManager$$InjectAdapter() {
    // The first key serves get and the members/ key serves injectMembers; true marks the binding
    // as a singleton, matching the class's scope.
    super("com.cyterel.app.data.LocalObservationDataManager", "members/com.cyterel.app.data.LocalObservationDataManager", true, LocalObservationDataManager.class);
  }

  /**
   * Upon injection, this method links the bindings used to provide the
   * object's dependencies.
   */
  @Override
  public void attach(Linker linker) {
    parameter_premiseService = (Binding<PremiseService>) linker.requestBinding("com.cyterel.app.data.PremiseService", LocalObservationDataManager.class, getClass().getClassLoader());
    parameter_imageStorageUtil = (Binding<ImageStorageUtil>) linker.requestBinding("com.cyterel.app.data.util.ImageStorageUtil", LocalObservationDataManager.class, getClass().getClassLoader());
    parameter_persistenceHelper = (Binding<PersistenceHelper>) linker.requestBinding("com.cyterel.app.data.persistence.PersistenceHelper", LocalObservationDataManager.class, getClass().getClassLoader());
    // The key carries the UploadedObservationList qualifier, so only the qualified
    // SetLocalSetting<Long> binding matches, not an unqualified one.
    parameter_uploadedObservationList = (Binding<SetLocalSetting<Long>>) linker.requestBinding("@com.cyterel.preferences.UploadedObservationList()/com.cyterel.preferences.core.SetLocalSetting<java.lang.Long>", LocalObservationDataManager.class, getClass().getClassLoader());
    field_experimentPreferences = (Binding<ExperimentPreferences>) linker.requestBinding("com.cyterel.preferences.experiment.ExperimentPreferences", LocalObservationDataManager.class, getClass().getClassLoader());
  }

  /**
   * Adds the get-able bindings and the member injection bindings
   * to the given sets.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(parameter_premiseService);
    getBindings.add(parameter_imageStorageUtil);
    getBindings.add(parameter_persistenceHelper);
    getBindings.add(parameter_uploadedObservationList);
    // Goes in the members set because only injectMembers reads it, not the constructor.
    injectMembersBindings.add(field_experimentPreferences);
  }

  /**
   * Uses constructor {@link LocalObservationDataManager#LocalObservationDataManager}
   * to create a new instance with the injected members and then injects
   * its members.
   */
  @Override
  public LocalObservationDataManager get() {
    LocalObservationDataManager result = new LocalObservationDataManager(parameter_premiseService.get(), parameter_imageStorageUtil.get(), parameter_persistenceHelper.get(), parameter_uploadedObservationList.get());
    // Needed because the constructor does not take experimentPreferences; without it the field
    // would stay null.
    injectMembers(result);
    return result;
  }

  /**
   * Injects any member fields.
   */
  @Override
  public void injectMembers(LocalObservationDataManager object) {
    object.experimentPreferences = field_experimentPreferences.get();
  }

}
