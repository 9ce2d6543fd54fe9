/*
 * Screen that shows the policy layout under its own title. It slides in from the right when
 * created and back out when paused. Its UpNavigator is injected through the graph built from
 * PolicyActivityModule.
 */
package com.cyterel.v1.app.policy;

import android.os.Bundle;
import android.view.MenuItem;

import com.cyterel.v1.R;
import com.cyterel.v1.app.activities.PremiseAuthenticatedActivity;
import com.cyterel.v1.app.navigation.UpNavigator;

import javax.inject.Inject;

public class PolicyActivity extends PremiseAuthenticatedActivity {

  @Inject
  UpNavigator upNavigator;

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Sets the enter animation for this screen's arrival.
    overridePendingTransition(R.anim.right_to_left_in, R.anim.right_to_left_out);
    setContentView(R.layout.activity_policies);
    setTitle(getString(R.string.premise_research_policy));
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Sets the animation used as this screen leaves.
    overridePendingTransition(R.anim.left_to_right_in, R.anim.left_to_right_out);
  }


  @Override
  protected Object getActivityModule() {
    return new PolicyActivityModule();
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {
    // The up-navigation handler gets first refusal; anything it does not consume falls through to
    // the superclass.
    return upNavigator.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
  }
}
