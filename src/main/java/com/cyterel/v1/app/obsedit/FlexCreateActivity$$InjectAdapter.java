package com.cyterel.v1.app.obsedit;

import com.cyterel.app.data.DataManager;
import com.cyterel.app.data.util.ConnectivityChecker;
import com.cyterel.model.ObservationUuid;
import com.cyterel.preferences.core.JacksonLocalSetting;
import com.cyterel.preferences.core.LongLocalSetting;
import com.cyterel.preferences.experiment.ExperimentPreferences;
import com.cyterel.v1.app.activities.PremiseAuthenticatedActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * A {@code Binding} for {@code FlexCreateActivity} that also acts as its own {@code MembersInjector}.
 * Calling {@code get} constructs a new {@code FlexCreateActivity}, injects the new instance and
 * returns it. Calling {@code injectMembers} injects dependencies into the given object. This can be
 * used to inject dependencies into an instance that was not constructed by a {@code Binding}, for
 * example an {@code Activity} instantiated by the framework.
 */
public final class FlexCreateActivity$$InjectAdapter extends Binding<FlexCreateActivity>
    implements MembersInjector<FlexCreateActivity>, Provider<FlexCreateActivity> {
  private Binding<DataManager> data;
  private Binding<Scheduler> timingScheduler;
  private Binding<JacksonLocalSetting<ObservationUuid>> wipParentObservation;
  private Binding<LongLocalSetting> lastConfirmCheckinTime;
  private Binding<ExperimentPreferences> experimentPreferences;
  private Binding<ConnectivityChecker> connectivityChecker;
  private Binding<PremiseAuthenticatedActivity> supertype;

  public FlexCreateActivity$$InjectAdapter() {
    super("com.cyterel.v1.app.obsedit.FlexCreateActivity", "members/com.cyterel.v1.app.obsedit.FlexCreateActivity",
        false, FlexCreateActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Each key string must match the binding key exactly, including any qualifier annotation
    // prefix such as @ForTime. A mismatch leaves the binding unresolved when it is linked.
    data = (Binding<DataManager>) linker.requestBinding("com.cyterel.app.data.DataManager", FlexCreateActivity.class, getClass().getClassLoader());
    timingScheduler = (Binding<Scheduler>) linker.requestBinding("@com.cyterel.app.data.annotations.ForTime()/rx.Scheduler", FlexCreateActivity.class, getClass().getClassLoader());
    wipParentObservation = (Binding<JacksonLocalSetting<ObservationUuid>>) linker.requestBinding("@com.cyterel.preferences.WorkInProgressParentObservation()/com.cyterel.preferences.core.JacksonLocalSetting<com.cyterel.model.ObservationUuid>", FlexCreateActivity.class, getClass().getClassLoader());
    lastConfirmCheckinTime = (Binding<LongLocalSetting>) linker.requestBinding("@com.cyterel.preferences.LastConfirmCheckinTime()/com.cyterel.preferences.core.LongLocalSetting", FlexCreateActivity.class, getClass().getClassLoader());
    experimentPreferences = (Binding<ExperimentPreferences>) linker.requestBinding("com.cyterel.preferences.experiment.ExperimentPreferences", FlexCreateActivity.class, getClass().getClassLoader());
    connectivityChecker = (Binding<ConnectivityChecker>) linker.requestBinding("com.cyterel.app.data.util.ConnectivityChecker", FlexCreateActivity.class, getClass().getClassLoader());
    // This requests the superclass's members binding, so injectMembers can also fill fields
    // declared in PremiseAuthenticatedActivity.
    supertype = (Binding<PremiseAuthenticatedActivity>) linker.requestBinding("members/com.cyterel.v1.app.activities.PremiseAuthenticatedActivity", FlexCreateActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies of ahead-of-time injectable
   * types.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(data);
    injectMembersBindings.add(timingScheduler);
    injectMembersBindings.add(wipParentObservation);
    injectMembersBindings.add(lastConfirmCheckinTime);
    injectMembersBindings.add(experimentPreferences);
    injectMembersBindings.add(connectivityChecker);
    injectMembersBindings.add(supertype);
  }

  @Override
  public FlexCreateActivity get() {
    // The framework creates the activity, so in practice injectMembers is the path that runs.
    FlexCreateActivity result = new FlexCreateActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FlexCreateActivity object) {
    object.data = data.get();
    object.timingScheduler = timingScheduler.get();
    object.wipParentObservation = wipParentObservation.get();
    object.lastConfirmCheckinTime = lastConfirmCheckinTime.get();
    object.experimentPreferences = experimentPreferences.get();
    object.connectivityChecker = connectivityChecker.get();
    // The superclass is injected last, after this class's own fields are set.
    supertype.injectMembers(object);
  }
}
