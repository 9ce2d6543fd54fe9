/*
 * Injects FaqCategoryQuestionListActivity for Dagger, and attach must run before get or
 * injectMembers. attach looks up the UpNavigator binding and the superclass members binding, and
 * getDependencies reports both to the graph. injectMembers sets upNavigator before handing the
 * object to the superclass binding.
 */
package com.cyterel.v1.app.faq;

import com.cyterel.v1.app.activities.PremiseAuthenticatedActivity;
import com.cyterel.v1.app.navigation.UpNavigator;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding to inject members into {@link FaqCategoryQuestionListActivity}.
 */
public final class FaqCategoryQuestionListActivity$$InjectAdapter extends Binding<FaqCategoryQuestionListActivity> implements MembersInjector<FaqCategoryQuestionListActivity>, Provider<FaqCategoryQuestionListActivity> {
  private Binding<UpNavigator> upNavigator;
  private Binding<PremiseAuthenticatedActivity> supertype;

  public FaqCategoryQuestionListActivity$$InjectAdapter() {
    super("com.cyterel.v1.app.faq.FaqCategoryQuestionListActivity", "members/com.cyterel.v1.app.faq.FaqCategoryQuestionListActivity", false, FaqCategoryQuestionListActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    upNavigator = (Binding<UpNavigator>) linker.requestBinding("com.cyterel.v1.app.navigation.UpNavigator", FaqCategoryQuestionListActivity.class, getClass().getClassLoader());
    // mustHaveInjections false and library true let the superclass binding link even if it
    // declares no injected fields.
    supertype = (Binding<PremiseAuthenticatedActivity>) linker.requestBinding("members/com.cyterel.v1.app.activities.PremiseAuthenticatedActivity", FaqCategoryQuestionListActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(upNavigator);
    injectMembersBindings.add(supertype);
  }

  @Override
  public FaqCategoryQuestionListActivity get() {
    // Builds the activity with its no-argument constructor, then injects it exactly as members
    // injection would.
    FaqCategoryQuestionListActivity result = new FaqCategoryQuestionListActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FaqCategoryQuestionListActivity object) {
    // Direct assignment works because the field is package-private and this class shares its
    // package.
    object.upNavigator = upNavigator.get();
    supertype.injectMembers(object);
  }

}
