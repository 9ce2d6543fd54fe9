/*
 * Dagger binding that builds AppUpgradeDataManager by constructor injection. attach looks up the
 * three dependency bindings by key from the linker. getDependencies reports them so the graph can
 * link and check them. get then calls each binding's get in the constructor's argument order and
 * returns a new instance. attach must run before get, or the fields are still null.
 */
package com.cyterel.app.data;

import android.app.Application;

import com.cyterel.analytics.EventTracker;
import com.cyterel.preferences.core.LongLocalSetting;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<AppUpgradeDataManager>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Linking itself to the object graph.
 * </ul>
 */
public final class AppUpgradeDataManager$$InjectAdapter extends Binding<AppUpgradeDataManager> implements Provider<AppUpgradeDataManager> {
  private Binding<Application> application;
  private Binding<LongLocalSetting> lastSeenAppVersion;
  private Binding<EventTracker> eventTracker;

  public AppUpgradeDataManager$$InjectAdapter() {
    // Passes the provide key, the members key, a true singleton flag matching @Singleton on the
    // class, and the class that requires the dependencies.
    super("com.cyterel.app.data.AppUpgradeDataManager", "members/com.cyterel.app.data.AppUpgradeDataManager", true, AppUpgradeDataManager.class);
  }

  @Override 
  public void attach(Linker linker) {
    application = (Binding<Application>) linker.requestBinding("android.app.Application", AppUpgradeDataManager.class, getClass().getClassLoader());
    // The key carries the qualifier, so this resolves only the LongLocalSetting bound under
    // AppUpgradeLastAppVersionRun, not any other LongLocalSetting.
    lastSeenAppVersion = (Binding<LongLocalSetting>) linker.requestBinding("@com.cyterel.preferences.AppUpgradeLastAppVersionRun()/com.cyterel.preferences.core.LongLocalSetting", AppUpgradeDataManager.class, getClass().getClassLoader());
    eventTracker = (Binding<EventTracker>) linker.requestBinding("com.cyterel.analytics.EventTracker", AppUpgradeDataManager.class, getClass().getClassLoader());
  }

  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only constructor dependencies are added; injectMembersBindings stays empty because no field
    // or method injection is done.
    getBindings.add(application);
    getBindings.add(lastSeenAppVersion);
    getBindings.add(eventTracker);
  }

  @Override 
  public AppUpgradeDataManager get() {
    AppUpgradeDataManager result = new AppUpgradeDataManager(application.get(), lastSeenAppVersion.get(), eventTracker.get());
    return result;
  }

}
