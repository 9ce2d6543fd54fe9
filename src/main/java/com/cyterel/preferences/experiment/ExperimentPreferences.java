/*
 * Combines the experiment list sent by the back end with a developer override map of experiment
 * name to boolean. Both are stored through local settings and read fresh on every call. The merged
 * result treats an experiment as on when it is named in either source, unless an override maps it
 * to false.
 */
package com.cyterel.preferences.experiment;

import com.cyterel.preferences.core.CollectionLocalSetting;
import com.cyterel.preferences.core.MapLocalSetting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Store the back end defined experiments, as well as the dev overrides.
 *
 */

@Singleton
public class ExperimentPreferences {
    CollectionLocalSetting<String> enabledExperiments;
    MapLocalSetting<String, Boolean> experimentOverrides;

    @Inject
    public ExperimentPreferences(@EnabledExperiments CollectionLocalSetting<String> enabledExperiment,
                                 @EnabledExperimentsOverride MapLocalSetting<String, Boolean> experimentOverrides) {
        this.enabledExperiments = enabledExperiment;
        this.experimentOverrides = experimentOverrides;
    }

    /**
     * Example: back end [a, b] with overrides {b: false, c: true} gives keys {a, b, c}; a has no
     * override and b is false, so the result holds a and c, in HashSet order.
     */
    public List<String> enabledExperiments() {
        Collection<String> experiments = enabledExperiments.get(new ArrayList<String>());
        Map<String, Boolean> overrides = experimentOverrides.get(new HashMap<String, Boolean>());

        // Overrides are a list of string / boolean pairs.
        // experiments list is a list defined by back end.
        // We union all the keys together, then test if each key
        // is enabled or not.
        HashSet<String> allKeys = new HashSet<>();
        allKeys.addAll(overrides.keySet());
        allKeys.addAll(experiments);

        // Create new list of true experiments.
        List<String> enabled = new ArrayList<>();
        for (String experiment : allKeys) {
            Boolean overrideEnabled = overrides.get(experiment);
            // A missing override keeps the experiment on; only an explicit false removes it.
            if (overrideEnabled == null || overrideEnabled == true) {
                enabled.add(experiment);
            }
        }

        return enabled;
    }

    /**
     * Reads the whole override map, changes one entry and writes the whole map back.
     */
    public void overrideExperiment(String experiment, boolean overrideValue) {
        Map<String, Boolean> overrideMap = experimentOverrides.get(new HashMap<String, Boolean>());
        overrideMap.put(experiment, overrideValue);
        experimentOverrides.set(overrideMap);
    }

    public void removeOverride(String experiment) {
        Map<String, Boolean> overrideMap = experimentOverrides.get(new HashMap<String, Boolean>());
        overrideMap.remove(experiment);
        experimentOverrides.set(overrideMap);
    }

    public void clearExperimentOverrides() {
        // Deletes the stored map, so afterwards only the back-end list decides what is enabled.
        experimentOverrides.remove();
    }

    public void updateEnabledExperiments(List<String> enabledExperimentList) {
        // Replaces the stored back-end list entirely; it is not merged with the old one.
        enabledExperiments.set(enabledExperimentList);
    }

    public void clearEnabledExperiments() {
        enabledExperiments.remove();
    }

    public boolean isEnabled(PremiseExperiment experimentKey) {
        // Recomputes the merged list on each call, which parses both stored strings again.
        return PremiseExperiments.isEnabled(enabledExperiments(), experimentKey);
    }
}
