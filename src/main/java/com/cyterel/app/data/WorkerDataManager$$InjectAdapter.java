package com.cyterel.app.data;

import com.cyterel.analytics.EventTracker;
import com.cyterel.model.WorkerProfile;
import com.cyterel.preferences.core.JacksonLocalSetting;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.Binding} implementation which injects dependencies into the
 * no argument constructor of the target class and also into any
 * {@code javax.inject.Inject} annotated fields and methods declared in
 * the concrete class and all of its superclasses.
 */
public final class WorkerDataManager$$InjectAdapter extends Binding<WorkerDataManager> implements Provider<WorkerDataManager> {
  /**
   * Constructor-injected dependencies, resolved by key in attach and read again in get.
   */
  private Binding<PremiseService> premiseService;
  private Binding<JacksonLocalSetting<WorkerProfile>> workerProfileLocalSetting;
  private Binding<EventTracker> eventTracker;
  private Binding<ConfigDataManager> configDataManager;

  /**
   * Creates a binding for members injection/construction of the
   * {@code com.cyterel.app.data.WorkerDataManager} class.
   */
  public WorkerDataManager$$InjectAdapter() {
    // The true flag marks the binding as a singleton, in line with the class annotation.
    super("com.cyterel.app.data.WorkerDataManager", "members/com.cyterel.app.data.WorkerDataManager", true,
      WorkerDataManager.class);
  }

  /**
   * Initializes the binding.  This creates bindings for all of the class'
   * dependencies.
   */
  @Override public void attach(Linker linker) {
    premiseService = (Binding<PremiseService>) linker.requestBinding(
      "com.cyterel.app.data.PremiseService", WorkerDataManager.class,
      getClass().getClassLoader());
    // The generic key includes the type argument, so this setting must be bound exactly as
    // JacksonLocalSetting of WorkerProfile.
    workerProfileLocalSetting = (Binding<JacksonLocalSetting<WorkerProfile>>) linker.requestBinding(
        "com.cyterel.preferences.core.JacksonLocalSetting<com.cyterel.model.WorkerProfile>",
        WorkerDataManager.class, getClass().getClassLoader());
    eventTracker = (Binding<EventTracker>) linker.requestBinding(
        "com.cyterel.analytics.EventTracker", WorkerDataManager.class, getClass().getClassLoader());
    configDataManager = (Binding<ConfigDataManager>) linker.requestBinding(
        "com.cyterel.app.data.ConfigDataManager", WorkerDataManager.class, getClass().getClassLoader());
  }

  /**
   * Adds the dependencies of this binding to {@code getBindings} and {@code
   * injectMembersBindings}.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // These go into getBindings rather than members injection because they are constructor
    // parameters, needed before an instance exists.
    getBindings.add(premiseService);
    getBindings.add(workerProfileLocalSetting);
    getBindings.add(eventTracker);
    getBindings.add(configDataManager);
  }

  /**
   * Returns the fully provisioned instance satisfying this binding.
   */
  @Override public WorkerDataManager get() {
    // Argument order must match the constructor: service, local setting, tracker, then config
    // manager.
    WorkerDataManager result = new WorkerDataManager(premiseService.get(), workerProfileLocalSetting.get(), eventTracker.get(), configDataManager.get());
    return result;
  }

}
