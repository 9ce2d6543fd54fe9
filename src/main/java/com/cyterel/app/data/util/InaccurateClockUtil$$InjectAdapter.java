/*
 * Dagger binding for InaccurateClockUtil, which receives its three LongLocalSetting values through
 * fields rather than its constructor. attach resolves each setting by a key that combines its
 * qualifier annotation with the type, and getDependencies reports them as member-injection
 * dependencies. get constructs the object and then fills its fields through injectMembers.
 */
package com.cyterel.app.data.util;

import com.cyterel.preferences.core.LongLocalSetting;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class InaccurateClockUtil$$InjectAdapter extends Binding<InaccurateClockUtil> implements MembersInjector<InaccurateClockUtil>, Provider<InaccurateClockUtil> {
  private Binding<LongLocalSetting> lastServerTime;
  private Binding<LongLocalSetting> lastElapsedRealtime;
  private Binding<LongLocalSetting> tolerance;

  public InaccurateClockUtil$$InjectAdapter() {
    super("com.cyterel.app.data.util.InaccurateClockUtil", "members/com.cyterel.app.data.util.InaccurateClockUtil", true, InaccurateClockUtil.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The qualifier in each key keeps the three settings apart; without it, all three would
    // request the same plain LongLocalSetting binding.
    lastServerTime = (Binding<LongLocalSetting>) linker.requestBinding("@com.cyterel.preferences.LastServerTime()/com.cyterel.preferences.core.LongLocalSetting", InaccurateClockUtil.class, getClass().getClassLoader());
    lastElapsedRealtime = (Binding<LongLocalSetting>) linker.requestBinding("@com.cyterel.preferences.LastElapsedRealtime()/com.cyterel.preferences.core.LongLocalSetting", InaccurateClockUtil.class, getClass().getClassLoader());
    tolerance = (Binding<LongLocalSetting>) linker.requestBinding("@com.cyterel.preferences.ClockInaccuracyTolerance()/com.cyterel.preferences.core.LongLocalSetting", InaccurateClockUtil.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(lastServerTime);
    injectMembersBindings.add(lastElapsedRealtime);
    injectMembersBindings.add(tolerance);
  }

  @Override
  public InaccurateClockUtil get() {
    InaccurateClockUtil result = new InaccurateClockUtil();
    // The fields are set right after construction, so callers of get never see null settings.
    // injectMembers can also fill an object created elsewhere.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(InaccurateClockUtil object) {
    object.lastServerTime = lastServerTime.get();
    object.lastElapsedRealtime = lastElapsedRealtime.get();
    object.tolerance = tolerance.get();
  }

}
