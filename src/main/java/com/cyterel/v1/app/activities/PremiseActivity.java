package com.cyterel.v1.app.activities;

/**
 * The base of the app's screens: it injects itself from the application's graph, with the
 * screen's own module and {@link com.cyterel.v1.ActivityModule} added, and gives way to the
 * forced-upgrade and inaccurate-clock screens.
 */
public abstract class PremiseActivity extends HardNagActivity {

    @Override
    protected PremiseActivity getPremiseActivity() {
        return this;
    }
}
