/*
 * Wires the activity's five injected fields plus its superclass's injected members through
 * Dagger's runtime graph. attach must run first: it resolves each dependency by its key string
 * into a Binding. getDependencies then reports those bindings so the linker can link them.
 * injectMembers reads a value from each binding and finally hands the object to the superclass
 * binding, and get builds a new activity and injects it the same way.
 */
package com.cyterel.v1.app.redeem;

import com.cyterel.app.data.DataManager;
import com.cyterel.model.CapturedObservationStatus;
import com.cyterel.v1.app.activities.PremiseAuthenticatedActivity;
import com.cyterel.v1.app.navigation.UpNavigator;
import com.cyterel.v1.imageloading.FrescoImageLoader;
import com.cyterel.v1.util.TimeUtil;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/** Handles binding dependencies for TransactionsDrillInActivity */
public final class TransactionsDrillInActivity$$InjectAdapter extends Binding<TransactionsDrillInActivity> implements Provider<TransactionsDrillInActivity>, MembersInjector<TransactionsDrillInActivity> {
  private Binding<UpNavigator> upNavigator;
  private Binding<DataManager> data;
  private Binding<TimeUtil> timeUtil;
  private Binding<FrescoImageLoader> imageLoader;
  private Binding<CapturedObservationStatus> status;
  private Binding<PremiseAuthenticatedActivity> supertype;

  public TransactionsDrillInActivity$$InjectAdapter() {
    // The provider key is the plain class name and the members key carries the members/ prefix;
    // NOT_SINGLETON means each get builds a new activity.
    super("com.cyterel.v1.app.redeem.TransactionsDrillInActivity", "members/com.cyterel.v1.app.redeem.TransactionsDrillInActivity", NOT_SINGLETON, TransactionsDrillInActivity.class);
  }

  /** Used internally to link bindings/providers together at run time according to their dependency graph. */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key is the fully qualified type name of the matching field, and the activity class is
    // passed as the class that requires it.
    upNavigator = (Binding<UpNavigator>)linker.requestBinding("com.cyterel.v1.app.navigation.UpNavigator", TransactionsDrillInActivity.class, getClass().getClassLoader());
    data = (Binding<DataManager>)linker.requestBinding("com.cyterel.app.data.DataManager", TransactionsDrillInActivity.class, getClass().getClassLoader());
    timeUtil = (Binding<TimeUtil>)linker.requestBinding("com.cyterel.v1.util.TimeUtil", TransactionsDrillInActivity.class, getClass().getClassLoader());
    imageLoader = (Binding<FrescoImageLoader>)linker.requestBinding("com.cyterel.v1.imageloading.FrescoImageLoader", TransactionsDrillInActivity.class, getClass().getClassLoader());
    status = (Binding<CapturedObservationStatus>)linker.requestBinding("com.cyterel.model.CapturedObservationStatus", TransactionsDrillInActivity.class, getClass().getClassLoader());
    // The members/ key asks for the superclass's field injector rather than a provider; false lets
    // that class have no injections of its own, and true marks the binding as a library binding.
    supertype = (Binding<PremiseAuthenticatedActivity>)linker.requestBinding("members/com.cyterel.v1.app.activities.PremiseAuthenticatedActivity", TransactionsDrillInActivity.class, getClass().getClassLoader(), false, true);
  }

  /** Used internally to get dependencies at run time according to their dependency graph. */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All six go into the members-injection set and none into the get set, because the activity is
    // built with a no-argument constructor.
    injectMembersBindings.add(upNavigator);
    injectMembersBindings.add(data);
    injectMembersBindings.add(timeUtil);
    injectMembersBindings.add(imageLoader);
    injectMembersBindings.add(status);
    injectMembersBindings.add(supertype);
  }

  @Override
  public TransactionsDrillInActivity get() {
    // Uses the no-argument constructor, then fills the fields exactly as injectMembers does.
    TransactionsDrillInActivity result = new TransactionsDrillInActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(TransactionsDrillInActivity object) {
    // Own fields are set first and superclass fields last; status gets whatever value the graph's
    // CapturedObservationStatus provider returns.
    object.upNavigator = upNavigator.get();
    object.data = data.get();
    object.timeUtil = timeUtil.get();
    object.imageLoader = imageLoader.get();
    object.status = status.get();
    supertype.injectMembers(object);
  }

}
