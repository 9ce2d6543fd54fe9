/*
 * Asks InaccurateClockUtil whether the device clock is wrong and, if so, starts the injected
 * activity class from the application context; otherwise it does nothing.
 */
package com.cyterel.app.data;

import android.app.Application;
import android.content.Intent;

import com.cyterel.app.data.annotations.ForInaccurateClock;
import com.cyterel.app.data.util.InaccurateClockUtil;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class InaccurateClockDialogLauncher {

    private final Application application;

    private final InaccurateClockUtil clockChecker;

    private final Class inaccurateClockActivityClass;

    @Inject
    public InaccurateClockDialogLauncher(Application application,
                                         InaccurateClockUtil clockChecker,
                                         @ForInaccurateClock Class inaccurateClockActivityClass) {
        this.application = application;
        this.clockChecker = clockChecker;
        this.inaccurateClockActivityClass = inaccurateClockActivityClass;
    }

    public void showInaccurateClockDialog(boolean manualRefresh) {
        // manualRefresh is passed straight through to the check.
        boolean hasInaccurateClock = clockChecker.hasInaccurateClock(manualRefresh);

        if (hasInaccurateClock) {
            Intent activityIntent = new Intent(application, inaccurateClockActivityClass);
            // NEW_TASK is needed to start an activity from the Application context rather than an
            // Activity; CLEAR_TOP reuses an existing instance of the activity in the task instead
            // of stacking another copy.
            activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            application.startActivity(activityIntent);
        }
    }
}
