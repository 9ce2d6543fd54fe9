package com.cyterel.v1.app.activities;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.ActionBar;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyterel.guava_lite.Optional;
import com.cyterel.model.LocationMeasurement;
import com.cyterel.v1.R;

import javax.inject.Inject;

/**
 * Activity that directs people to turn off location mocking.
 */
public class LocationMockingActivity extends PremiseActivity {
  @Inject protected Application application;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The action bar is hidden only if the theme supplies one. A null bar is tolerated.
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.hide();
    }

    setContentView(R.layout.activity_location_mocking);
    // Must follow setContentView, because go_to_settings is looked up in the inflated layout.
    ButterKnife.inject(this);
  }

  @Override protected void onResume() {
    super.onResume();

    Optional<LocationMeasurement> lastObservedLocationMeasurement =
        dataManager.getLastObservedLocation();
    // Stored locations are dropped when mocking is detected, so only a later fix tells whether
    // mocking is off; the measurement keeps the mock flag that a Location rebuilt from it loses.
    if (lastObservedLocationMeasurement.isPresent()
        && !lastObservedLocationMeasurement.get().isMockLocationEnabled()) {
      finish();
    }
  }

  /**
   * Back is swallowed. Only the settings button or the onResume check can close this screen.
   */
  @Override public void onBackPressed() {
    // Override the back button to *do absolutely nothing*.
  }

  @OnClick(R.id.go_to_settings) void showSettings() {
    startActivity(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));

    // Clears the stored location that the onResume check reads, then closes this screen.
    dataManager.clearLastObservedLocation();
    finish();
  }

  @Override protected Object getActivityModule() {
    return new LocationMockingActivityModule();
  }
}
