/*
 * Hosts the list of unsubmitted observations and an edit/done action button that switches the
 * list's editing mode. onCreate adds the list fragment to the content root only on a fresh launch,
 * and the menu listener later finds it there by that same id. Up navigation goes through the
 * injected UpNavigator with a left-to-right transition.
 */
package com.cyterel.v1.app.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.cyterel.v1.R;
import com.cyterel.v1.app.activities.PremiseAuthenticatedActivity;
import com.cyterel.v1.app.navigation.UpNavigator;
import com.cyterel.v1.app.obsedit.UnsubmittedObservationMenuButton;

import javax.inject.Inject;

public class UnsubmittedObservationsActivity extends PremiseAuthenticatedActivity {

    @Inject
    UpNavigator upNavigator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pending_observations_activity);
        ButterKnife.inject(this);

        setTitle(R.string.title_activity_observation_list);

        // After recreation the FragmentManager restores the fragment, so adding it again would
        // stack a second list.
        if (savedInstanceState == null) {
            final Fragment fragment = new UnsubmittedObservationsListFragment();

            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }

    @Override
    protected Object getActivityModule() {
        return new ObservationActivityModule();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The slide animation runs only when UpNavigator reports it handled the item; other items
        // go to the superclass.
        if(upNavigator.onOptionsItemSelected(item)) {
            overridePendingTransition(R.anim.left_to_right_in, R.anim.left_to_right_out);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.unsubmitted_observations_menu, menu);

        final MenuItem item          = menu.findItem(R.id.action_edit_done);
        final UnsubmittedObservationMenuButton button = (UnsubmittedObservationMenuButton) MenuItemCompat.getActionView(item);

        button.setListener(new UnsubmittedObservationMenuButton.Listener() {
            @Override
            public void stateChanged(UnsubmittedObservationMenuButton.State newState) {
                // Looked up on each change, so the fragment restored after recreation is the one
                // updated.
                UnsubmittedObservationsListFragment listFragment = (UnsubmittedObservationsListFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
                if (listFragment != null) {
                    // Editing is on when the button reads DONE; newState is not used, the button's
                    // own state is read instead.
                    listFragment.setIsEditing(button.getState() == UnsubmittedObservationMenuButton.State.DONE);
                }
            }
        });

        return super.onCreateOptionsMenu(menu);
    }
}
