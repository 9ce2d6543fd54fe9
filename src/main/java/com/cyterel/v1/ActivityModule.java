package com.cyterel.v1;

import com.cyterel.v1.app.activities.PremiseActivity;

import dagger.Module;
import dagger.Provides;

/**
 * Binds the activity whose graph this is, for what is injected from that graph.
 */
@Module(library = true, complete = false)
public class ActivityModule {

    private final PremiseActivity activity;

    /**
     * The graph built from this module keeps the activity for as long as that graph lives.
     */
    public ActivityModule(PremiseActivity activity) {
        this.activity = activity;
    }

    @Provides
    public PremiseActivity providesActivity() {
        return activity;
    }
}
