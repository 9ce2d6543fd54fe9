/*
 * Supplies AuthActivity instances and fills their injected fields for the Dagger object graph. The
 * linker first calls attach, which looks up one binding per dependency by its string key, plus the
 * members binding of PremiseActivity. getDependencies then reports those six bindings as
 * members-injection dependencies. Once linking is done, get builds a new activity and
 * injectMembers copies each dependency's current value into the matching field, then passes the
 * object to the superclass binding.
 */
package com.cyterel.v1.app.auth;

import com.cyterel.analytics.EventTracker;
import com.cyterel.app.data.DataManager;
import com.cyterel.app.data.util.ConnectivityChecker;
import com.cyterel.v1.app.activities.PremiseActivity;
import com.cyterel.v1.util.GooglePlayServicesCheckUtil;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<AuthActivity>} implementation which injects the
 * annotated fields in AuthActivity.
 */
public final class AuthActivity$$InjectAdapter extends Binding<AuthActivity> implements MembersInjector<AuthActivity>, Provider<AuthActivity> {
  private Binding<EventTracker> eventTracker;
  private Binding<DataManager> data;
  private Binding<ConnectivityChecker> connectivityChecker;
  private Binding<GooglePlayServicesCheckUtil> googlePlayServicesCheckUtil;
  private Binding<GoogleSignInUtil> googleSignInUtil;
  private Binding<PremiseActivity> supertype;

  public AuthActivity$$InjectAdapter() {
    // The first key names the provided type and the second the members-injection key.
    // NOT_SINGLETON means every get call builds a new AuthActivity rather than reusing one.
    super("com.cyterel.v1.app.auth.AuthActivity", "members/com.cyterel.v1.app.auth.AuthActivity", NOT_SINGLETON, AuthActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    eventTracker = (Binding<EventTracker>) linker.requestBinding("com.cyterel.analytics.EventTracker", AuthActivity.class, getClass().getClassLoader());
    data = (Binding<DataManager>) linker.requestBinding("com.cyterel.app.data.DataManager", AuthActivity.class, getClass().getClassLoader());
    connectivityChecker = (Binding<ConnectivityChecker>) linker.requestBinding("com.cyterel.app.data.util.ConnectivityChecker", AuthActivity.class, getClass().getClassLoader());
    googlePlayServicesCheckUtil = (Binding<GooglePlayServicesCheckUtil>) linker.requestBinding("com.cyterel.v1.util.GooglePlayServicesCheckUtil", AuthActivity.class, getClass().getClassLoader());
    googleSignInUtil = (Binding<GoogleSignInUtil>) linker.requestBinding("com.cyterel.v1.app.auth.GoogleSignInUtil", AuthActivity.class, getClass().getClassLoader());
    // The members/ key asks for a binding that only fills PremiseActivity's own fields and does
    // not construct a PremiseActivity.
    supertype = (Binding<PremiseActivity>) linker.requestBinding("members/com.cyterel.v1.app.activities.PremiseActivity", AuthActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to get dependencies at run time according to their
   * dependency graph.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(eventTracker);
    injectMembersBindings.add(data);
    injectMembersBindings.add(connectivityChecker);
    injectMembersBindings.add(googlePlayServicesCheckUtil);
    injectMembersBindings.add(googleSignInUtil);
    injectMembersBindings.add(supertype);
  }

  @Override
  public AuthActivity get() {
    // A fresh instance on each call, matching the NOT_SINGLETON setting passed in the constructor.
    AuthActivity result = new AuthActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AuthActivity object) {
    // Depends on attach having run. Before that, every binding field is null and these get calls
    // would throw.
    object.eventTracker = eventTracker.get();
    object.data = data.get();
    object.connectivityChecker = connectivityChecker.get();
    object.googlePlayServicesCheckUtil = googlePlayServicesCheckUtil.get();
    object.googleSignInUtil = googleSignInUtil.get();
    // Superclass fields are filled last, after AuthActivity's own five fields.
    supertype.injectMembers(object);
  }

}
