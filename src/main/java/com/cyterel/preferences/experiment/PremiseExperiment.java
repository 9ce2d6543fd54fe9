package com.cyterel.preferences.experiment;

import com.cyterel.model.util.WrappedString;

/**
 * Subclass of WrappedString for experiments.
 *
 */
public class PremiseExperiment extends WrappedString {

    /**
     * The name must match the string the back end sends.
     */
    public PremiseExperiment(String name) {
        super(name);
    }
}
