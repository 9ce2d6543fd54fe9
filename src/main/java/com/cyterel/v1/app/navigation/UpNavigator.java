package com.cyterel.v1.app.navigation;

import android.annotation.TargetApi;
import android.content.Intent;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.cyterel.model.util.BuildUtil;
import com.cyterel.v1.app.activities.PremiseActivity;

import javax.inject.Inject;

/**
 * Gives an activity the ability to navigate upwards.
 *
 * Be sure to call UpNavigator.onOptionsItemSelected in your activity's onOptionsItemSelected method.
 */
public class UpNavigator {
    AppCompatActivity activity;

    @Inject
    public UpNavigator(PremiseActivity activity){
        this.activity = activity;
        // The Up arrow is enabled as soon as the navigator is built, so the activity must already
        // have a support action bar.
        this.activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Returns true only for the home/Up button, after navigation has started; any other item
     * returns false so the activity can handle it.
     */
    @TargetApi(android.os.Build.VERSION_CODES.HONEYCOMB)
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
            if (item.getItemId() == android.R.id.home) {
                return goUp();
            }
            return false;
        } else {
            switch (item.getItemId()) {
                // Respond to the action bar's Up/Home button
                case android.R.id.home:
                    return goUp();
            }
            return false;
        }
    }

    /**
     * Either rebuilds the parent back stack in a new task or returns to the existing parent. The
     * event is always reported as consumed.
     */
    private boolean goUp(){
        Intent upIntent = NavUtils.getParentActivityIntent(activity);
        if (NavUtils.shouldUpRecreateTask(activity, upIntent)) {
            // This activity is NOT part of this app's task, so create a new task
            // when navigating up, with a synthesized back stack.
            TaskStackBuilder.create(activity).addNextIntentWithParentStack(upIntent).startActivities();
        } else {
            // This activity is part of this app's task, so simply
            // navigate up to the logical parent activity.
            upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // CLEAR_TOP with SINGLE_TOP makes the existing parent instance come forward instead of
            // a new copy being stacked.
            NavUtils.navigateUpTo(activity, upIntent);
        }
        // Runs only in debug builds.
        if(BuildUtil.DEBUG){
            System.gc();
        }
        return true;
    }
}
