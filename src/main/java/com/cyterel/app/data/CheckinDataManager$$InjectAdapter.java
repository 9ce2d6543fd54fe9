/*
 * Builds CheckinDataManager instances for Dagger's object graph. attach looks up four bindings by
 * key. getDependencies reports three of them as constructor inputs and the scheduler as a
 * member-injection input. get constructs the manager from the first three and then fills the
 * scheduler field through injectMembers. attach must run before get or injectMembers, because both
 * read the bindings it stores.
 */
package com.cyterel.app.data;

import com.cyterel.model.Checkin;
import com.cyterel.model.PolygonSurvey;
import com.cyterel.preferences.core.JacksonLocalSetting;
import com.cyterel.preferences.core.StringLocalSetting;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.Scheduler;

public final class CheckinDataManager$$InjectAdapter extends Binding<CheckinDataManager> implements Provider<CheckinDataManager>, MembersInjector<CheckinDataManager> {
  private Binding<JacksonLocalSetting<Checkin>> currentCheckin;
  private Binding<JacksonLocalSetting<PolygonSurvey>> activeSurvey;
  private Binding<StringLocalSetting> lastDocumentedCheckPlaceId;
  private Binding<Scheduler> timingScheduler;

  public CheckinDataManager$$InjectAdapter() {
    // The two strings are the provide key and the members key. true marks the binding as
    // singleton, and the class is passed as the requester.
    super("com.cyterel.app.data.CheckinDataManager", "members/com.cyterel.app.data.CheckinDataManager", true, CheckinDataManager.class);
  }

  @Override
  public void attach(Linker linker) {
    currentCheckin = (Binding<JacksonLocalSetting<Checkin>>) linker.requestBinding("com.cyterel.preferences.core.JacksonLocalSetting<com.cyterel.model.Checkin>", CheckinDataManager.class, getClass().getClassLoader());
    activeSurvey = (Binding<JacksonLocalSetting<PolygonSurvey>>) linker.requestBinding("com.cyterel.preferences.core.JacksonLocalSetting<com.cyterel.model.PolygonSurvey>", CheckinDataManager.class, getClass().getClassLoader());
    // A key prefixed with "@...()/" selects the binding qualified by that annotation, so this
    // resolves the LastDocumentedCheckInPlaceId setting rather than any plain StringLocalSetting.
    lastDocumentedCheckPlaceId = (Binding<StringLocalSetting>) linker.requestBinding("@com.cyterel.preferences.LastDocumentedCheckInPlaceId()/com.cyterel.preferences.core.StringLocalSetting", CheckinDataManager.class, getClass().getClassLoader());
    timingScheduler = (Binding<Scheduler>) linker.requestBinding("@com.cyterel.app.data.annotations.ForTime()/rx.Scheduler", CheckinDataManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(currentCheckin);
    getBindings.add(activeSurvey);
    getBindings.add(lastDocumentedCheckPlaceId);
    injectMembersBindings.add(timingScheduler);
  }

  @Override
  public CheckinDataManager get() {
    CheckinDataManager result = new CheckinDataManager(currentCheckin.get(), activeSurvey.get(), lastDocumentedCheckPlaceId.get());
    // The scheduler is set only after the constructor returns, so code inside the
    // CheckinDataManager constructor sees timingScheduler as null.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CheckinDataManager object) {
    object.timingScheduler = timingScheduler.get();
  }
}
