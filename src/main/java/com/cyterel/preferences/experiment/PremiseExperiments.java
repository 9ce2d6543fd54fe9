/*
 * Defines the named experiment keys and a helper that checks a key against a list of enabled
 * names, as used by ExperimentPreferences.isEnabled.
 */
package com.cyterel.preferences.experiment;

import java.util.List;

/**
 * List of all possible premise experiments.
 *
 */

public class PremiseExperiments {
    /**
     * Each name string has to equal an entry in the back-end list or in the override map for the
     * check to match it.
     */
    public static final PremiseExperiment ONBOARDING = new PremiseExperiment("onboarding");
    public static final PremiseExperiment AMPLITUDE_TO_PREMISE = new PremiseExperiment("amplitude_to_premise");
    public static final PremiseExperiment IMAGE_ANNOTATION = new PremiseExperiment("image_annotation");
    public static final PremiseExperiment UPLOADING_STATE_LOG = new PremiseExperiment("log_uploading_state");
    public static final PremiseExperiment TASK_SEARCH = new PremiseExperiment("task_search");
    public static final PremiseExperiment TASK_SEARCH_LOG = new PremiseExperiment("task_search_log");
    public static final PremiseExperiment USE_NEW_OBS_CHILD_LOGIC = new PremiseExperiment("use_new_obs_child_logic");
    public static final PremiseExperiment OBS_SUBMIT_ACCURACY_DISABLED = new PremiseExperiment("obs_submit_accuracy_disabled");
    public static final PremiseExperiment APPLY_BACKPRESSURE_TO_CHANGED_OUTPUTS = new PremiseExperiment("apply_backpressure_to_changed_outputs");


    /**
     * Convenience method for checking if an experiment is enabled.
     */
    public static boolean isEnabled(List<String> enabledExperiments, PremiseExperiment experimentKey) {
        // Compares by the key's toString form against exact list entries, so the check is
        // case-sensitive and a null list throws.
        return enabledExperiments.contains(experimentKey.toString());
    }
}
