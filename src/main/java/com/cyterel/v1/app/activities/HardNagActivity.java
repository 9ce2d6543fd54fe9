/*
 * Diverts a running activity to the forced-upgrade screen or to the inaccurate-clock screen. On
 * every start it checks the upgrade state once directly, then subscribes to DataManager's periodic
 * checks while active. An APP_UPGRADE_REQUIRED event opens NagActivity and an INACCURATE_CLOCK
 * event opens InaccurateClockActivity, and both paths finish the current activity. A NagActivity
 * instance is excluded from both the direct check and the event path, so it never relaunches
 * itself.
 */
package com.cyterel.v1.app.activities;

import android.app.Activity;
import android.content.Intent;

import com.cyterel.app.data.DataManager;
import com.cyterel.app.data.PeriodicCheckEvent;
import com.cyterel.v1.app.nag.NagActivity;
import com.cyterel.v1.util.NextSubscriber;

import javax.inject.Inject;

abstract class HardNagActivity extends InjectingActivity {
  @Inject DataManager dataManager;

  @Override
  protected void onStart() {
    super.onStart();

    // Check the forced upgrade state right away, before subscribing to periodic checks.
    if (!(this instanceof NagActivity) && dataManager.shouldForceUpgrade()) {
      startNagActivity(this);
    }

    dataManager.maybeDoPeriodicTasksWhileActive(new NextSubscriber<PeriodicCheckEvent>() {
      @Override
      public void safeOnNext(PeriodicCheckEvent event) {
        // The isFinishing check drops events that arrive after this activity has already begun
        // finishing, for example after an earlier redirect, so a second screen is not launched on
        // top of the first.
        if (isFinishing() || HardNagActivity.this instanceof NagActivity) {
          // The hard nag screen is already shown. Calling startActivity again will result in a finish/start loop.
          return;
        }

        switch (event) {
          case APP_UPGRADE_REQUIRED:
            startNagActivity(HardNagActivity.this);
            break;
          case INACCURATE_CLOCK:
            showInaccurateClockDialog();
            break;
          default:
            break;
        }
      }
    });
  }

  private void startNagActivity(Activity activeActivity) {
    Intent nagIntent = new Intent(activeActivity, NagActivity.class);
    activeActivity.startActivity(nagIntent);
    activeActivity.finish();
  }

  private void showInaccurateClockDialog() {
    Intent dialogIntent = new Intent(this, InaccurateClockActivity.class);
    startActivity(dialogIntent);
    finish();
  }
}
