package com.cyterel.v1.app.activities;

import android.os.Bundle;

import com.cyterel.v1.ActivityModule;
import com.cyterel.v1.ViewServerEnabledActivity;
import com.cyterel.v1.app.HasObjectGraph;
import com.cyterel.v1.app.PremiseApp;

import dagger.ObjectGraph;

import java.util.ArrayList;
import java.util.List;

/**
 * Base activity which performs injection lifecycle.
 */
abstract class InjectingActivity extends ViewServerEnabledActivity implements HasObjectGraph {
  private ObjectGraph activityGraph;

  /**
   * The graph is built inside onCreate, so a subclass can use its injected fields once
   * super.onCreate returns.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    // Throws ClassCastException if the application is not a PremiseApp.
    PremiseApp application = PremiseApp.class.cast(getApplication());

    // Build a list of modules and create a graph.
    List<Object> extraModules = getAdditionalModules();
    // Example: 3 extra modules give a capacity of 5, leaving room for the activity module and
    // ActivityModule.
    int capacity = (extraModules == null ? 0 : extraModules.size()) + 2;
    List<Object> modules = new ArrayList<>(capacity);
    if (extraModules != null) modules.addAll(extraModules);
    Object activityModule = getActivityModule();
    if (activityModule != null) modules.add(getActivityModule());
    modules.add(new ActivityModule(getPremiseActivity()));
    // A null extra list or null activity module is skipped. ActivityModule is always added, and it
    // goes last.
    activityGraph = application.getObjectGraph().plus(modules.toArray());
    activityGraph.inject(this);
    // Fragments restored by super.onCreate inject themselves from this graph, so it comes first.
    super.onCreate(savedInstanceState);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // After destruction, getObjectGraph returns null.
    activityGraph = null;
  }

  /** Retrieve the Dagger module for the concrete activity which subclasses this. */
  protected abstract Object getActivityModule();

  protected abstract PremiseActivity getPremiseActivity();

  /**
   * Retrieve any additional modules which need to be injected. Null by default.
   */
  protected List<Object> getAdditionalModules() {
    return null;
  }

  @Override public ObjectGraph getObjectGraph() {
    return activityGraph;
  }
}
