/*
 * Injects FaqCategoriesActivity's fields for Dagger, and attach must run first. attach asks the
 * linker for the bindings of the three injected types and for the superclass's members binding.
 * getDependencies reports them so the graph can link and check them. injectMembers then fills this
 * class's fields before delegating to the superclass binding.
 */
package com.cyterel.v1.app.faq;

import com.cyterel.app.data.util.ConnectivityChecker;
import com.cyterel.preferences.experiment.ExperimentPreferences;
import com.cyterel.v1.app.activities.PremiseAuthenticatedActivity;
import com.cyterel.v1.app.navigation.UpNavigator;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding to inject members into {@link FaqCategoriesActivity}.
 */
public final class FaqCategoriesActivity$$InjectAdapter extends Binding<FaqCategoriesActivity> implements MembersInjector<FaqCategoriesActivity>, Provider<FaqCategoriesActivity> {
  private Binding<UpNavigator> upNavigator;
  private Binding<ExperimentPreferences> experimentPreferences;
  private Binding<ConnectivityChecker> connectivityChecker;
  private Binding<PremiseAuthenticatedActivity> supertype;

  public FaqCategoriesActivity$$InjectAdapter() {
    // Arguments: the provide key, the members key, not a singleton, and the class that requires
    // the binding.
    super("com.cyterel.v1.app.faq.FaqCategoriesActivity", "members/com.cyterel.v1.app.faq.FaqCategoriesActivity", false, FaqCategoriesActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    upNavigator = (Binding<UpNavigator>) linker.requestBinding("com.cyterel.v1.app.navigation.UpNavigator", FaqCategoriesActivity.class, getClass().getClassLoader());
    experimentPreferences = (Binding<ExperimentPreferences>) linker.requestBinding("com.cyterel.preferences.experiment.ExperimentPreferences", FaqCategoriesActivity.class, getClass().getClassLoader());
    connectivityChecker = (Binding<ConnectivityChecker>) linker.requestBinding("com.cyterel.app.data.util.ConnectivityChecker", FaqCategoriesActivity.class, getClass().getClassLoader());
    // The extra flags, mustHaveInjections false and library true, let the superclass binding link
    // even when it declares no injected fields.
    supertype = (Binding<PremiseAuthenticatedActivity>) linker.requestBinding("members/com.cyterel.v1.app.activities.PremiseAuthenticatedActivity", FaqCategoriesActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(upNavigator);
    injectMembersBindings.add(experimentPreferences);
    injectMembersBindings.add(connectivityChecker);
    injectMembersBindings.add(supertype);
  }

  @Override
  public FaqCategoriesActivity get() {
    // Creates the instance with the no-argument constructor, then fills it the same way members
    // injection does.
    FaqCategoriesActivity result = new FaqCategoriesActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FaqCategoriesActivity object) {
    // The fields are package-private, which is why this class shares their package and can assign
    // them directly.
    object.upNavigator = upNavigator.get();
    object.experimentPreferences = experimentPreferences.get();
    object.connectivityChecker = connectivityChecker.get();
    // Superclass members are injected after this class's own fields.
    supertype.injectMembers(object);
  }

}
