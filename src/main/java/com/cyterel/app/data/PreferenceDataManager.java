/*
 * Holds the shared preferences and two string settings, one for the current tasks generation and
 * one for proxy settings, all supplied through the injected constructor. Its single reset
 * operation removes both settings, and as a singleton it gives every caller the same setting
 * objects.
 */
package com.cyterel.app.data;

import android.content.SharedPreferences;

import com.cyterel.preferences.PreferenceCurrentTasksGeneration;
import com.cyterel.preferences.ProxySettings;
import com.cyterel.preferences.core.StringLocalSetting;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * A data manager used to manage local preference data held in {@link android.content.SharedPreferences}
 */
@Singleton
class PreferenceDataManager {

    private final SharedPreferences sharedPreferences;

    private final StringLocalSetting currentTasksGeneration;
    private final StringLocalSetting proxySettings;

    @SuppressWarnings("unused")
    @Inject
    public PreferenceDataManager(SharedPreferences sharedPreferences,
                                 @PreferenceCurrentTasksGeneration StringLocalSetting currentTasksGeneration,
                                 @ProxySettings StringLocalSetting proxySettings) {
        this.sharedPreferences = sharedPreferences;
        this.currentTasksGeneration = currentTasksGeneration;
        this.proxySettings = proxySettings;
    }

    /**
     * Clears the current tasks generation and proxy settings preferences
     */
    public void clearData() {
        // The shared preferences field is not used here, so clearData removes only these two
        // settings.
        currentTasksGeneration.remove();
        proxySettings.remove();
    }
}
