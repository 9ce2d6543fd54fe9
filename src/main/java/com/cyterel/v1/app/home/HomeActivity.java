/*
 * Hosts the three tabs in one container. Each tab's fragment is kept once created, tagged with its
 * Tab name, and tabs are switched by hiding and showing these fragments. onCreate wires the tab
 * buttons, restores the selected tab, arms a repeating inexact alarm that broadcasts to
 * UploadNotifierReceiver, and handles a launch intent from the upload reminder; onNewIntent
 * handles later ones. While the activity is resumed, a local broadcast receiver turns reminder
 * broadcasts into a dialog. stateSaved, set in onSaveInstanceState and cleared in onResume, keeps
 * the low-memory dialog from being shown after state has been saved.
 */
package com.cyterel.v1.app.home;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.cyterel.analytics.CustomDimensionType;
import com.cyterel.analytics.PremiseEvent;
import com.cyterel.guava_lite.Optional;
import com.cyterel.model.Place;
import com.cyterel.model.ServerConfig;
import com.cyterel.v1.R;
import com.cyterel.v1.app.activities.PremiseAuthenticatedActivity;
import com.cyterel.v1.app.fragment.HomeMapFragment;
import com.cyterel.v1.app.fragment.RedeemFragment;
import com.cyterel.v1.app.fragment.categories.CategoriesFragment;
import com.cyterel.v1.app.profile.ProfileFragment;
import com.cyterel.v1.app.util.UploadNotifierHelper;
import com.cyterel.v1.app.util.UploadNotifierReceiver;
import com.cyterel.v1.util.EmptySubscriber;

/**
 * The hub the launcher opens: the work tab (the map, or the task categories when the server turns
 * the map off), redeem (with its cashout and history pages) and profile. One tab shows at a time; the others are kept hidden.
 * Activity results go on to the tabs, and low memory brings up its warning. It arms the upload
 * reminder's check, shows the reminder while it is in front, and uploads when the reminder opens it.
 */
public class HomeActivity extends PremiseAuthenticatedActivity {

    /**
     * Bundle key for the ordinal of the current tab.
     */
    private static final String CURRENT_TAB = "current_tab";

    /**
     * The saved state stores ordinals, so reordering these constants changes which tab a saved
     * bundle restores.
     */
    enum Tab {
        WORK(R.id.tab_work, R.string.tab_work),
        REDEEM(R.id.tab_redeem, R.string.tab_redeem),
        PROFILE(R.id.tab_profile, R.string.tab_profile);

        final int buttonId;
        final int title;

        Tab(int buttonId, int title) {
            this.buttonId = buttonId;
            this.title = title;
        }
    }

    /**
     * WORK on a fresh start; replaced by the saved tab when the activity is recreated.
     */
    private Tab currentTab = Tab.WORK;

    private boolean stateSaved;

    /**
     * Registered in onResume and unregistered in onPause, so the dialog only appears while this
     * screen is in front; a missing count extra reads as 0.
     */
    private final BroadcastReceiver uploadReminder = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            UploadNotifierHelper.getNotificationDialog(HomeActivity.this,
                    intent.getIntExtra(UploadNotifierHelper.EXTRA_NUM_OF_PENDING_UPLOADS, 0)).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Each button's listener captures its own final loop tab and shows that tab.
        for (final Tab tab : Tab.values()) {
            TextView button = (TextView) findViewById(tab.buttonId);
            button.setText(tab.title);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(tab);
                }
            });
        }
        if (savedInstanceState != null) {
            // The default of 0 picks WORK when the bundle holds no saved tab.
            currentTab = Tab.values()[savedInstanceState.getInt(CURRENT_TAB, 0)];
        }
        // On recreation super.onCreate has already restored the tab fragments, so showTab finds
        // them by tag instead of adding duplicates.
        showTab(currentTab);
        // The first check fires one period from now and then repeats every period; the same
        // request code with FLAG_UPDATE_CURRENT yields the same PendingIntent, so each onCreate
        // replaces the one alarm rather than adding another.
        Intent check = new Intent(this, UploadNotifierReceiver.class).setAction(UploadNotifierHelper.UPLOAD_NOTIFIER_INTENT_ACTION);
        ((AlarmManager) getSystemService(ALARM_SERVICE)).setInexactRepeating(AlarmManager.RTC,
                System.currentTimeMillis() + UploadNotifierHelper.UPLOAD_CHECK_FREQUENCY, UploadNotifierHelper.UPLOAD_CHECK_FREQUENCY,
                PendingIntent.getBroadcast(this, UploadNotifierHelper.NOTIFICATION_ALARM_ID, check,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // Only a fresh creation handles the launch intent, so a rotation does not trigger the
        // upload again.
        if (savedInstanceState == null) {
            uploadFromReminder(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reminder intents that reach an existing instance arrive here instead of onCreate.
        uploadFromReminder(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        stateSaved = false;
        LocalBroadcastManager.getInstance(this).registerReceiver(uploadReminder,
                new IntentFilter(UploadNotifierHelper.UPLOAD_NOTIFIER_INTENT_ACTION));
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(uploadReminder);
        super.onPause();
    }

    /**
     * Opened from the upload reminder: uploads, asking first whether to send all data when the
     * server allows a forced upload.
     */
    private void uploadFromReminder(Intent intent) {
        // Any intent that is not from the upload reminder is ignored.
        if (!UploadNotifierHelper.isUploadNotificationIntent(intent)) {
            return;
        }
        // Without the server's permission the worker is not asked and only completed data is sent.
        if (!data.getServerConfig().allowForceUpload) {
            forceUpload(false);
            return;
        }
        ForceUploadDialog dialog = ForceUploadDialog.newInstance();
        dialog.setListener(new ForceUploadDialog.Listener() {
            @Override
            public void onSubmitAllData() {
                forceUpload(true);
            }

            @Override
            public void onSubmitOnlyCompletedData() {
                forceUpload(false);
            }
        });
        dialog.show(getSupportFragmentManager(), ForceUploadDialog.class.getName());
    }

    private void forceUpload(boolean allData) {
        // The result is discarded; the flag chooses between sending all data and only completed
        // data.
        data.forceUpload(allData, new EmptySubscriber<Boolean>());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(CURRENT_TAB, currentTab.ordinal());
        // Set after saving so that showLowMemoryDialog skips its commit until onResume clears the
        // flag.
        stateSaved = true;
    }

    private Fragment newTabFragment(Tab tab) {
        ServerConfig config = data.getServerConfig();
        switch (tab) {
            case WORK:
                // mapHomeEnabled is read only when the WORK fragment is first built; a later
                // config change does not swap an existing tab.
                return config.mapHomeEnabled ? HomeMapFragment.newInstance() : CategoriesFragment.newInstance(Optional.<Place>absent());
            case REDEEM:
                return RedeemFragment.newInstance(config.showCoins);
            default:
                return new ProfileFragment();
        }
    }

    void showTab(Tab tab) {
        FragmentManager fragments = getSupportFragmentManager();
        FragmentTransaction transaction = fragments.beginTransaction();
        for (Tab other : Tab.values()) {
            // Looked up by the tab's name, the same tag used when the fragment was added.
            Fragment fragment = fragments.findFragmentByTag(other.name());
            if (other == tab) {
                if (fragment == null) {
                    // A tab's fragment is built only on its first show; after that it is shown
                    // again, which keeps its state.
                    transaction.add(R.id.home_tab_container, newTabFragment(tab), tab.name());
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            // Exactly one button, the chosen tab's, ends up selected.
            findViewById(other.buttonId).setSelected(other == tab);
        }
        transaction.commit();
        // Re-showing the current tab, as onCreate does, tracks no event.
        if (tab != currentTab) {
            eventTracker.event(PremiseEvent.NAV_TAB_SELECTED).withDimension(CustomDimensionType.CONTEXT, tab.name()).track();
        }
        currentTab = tab;
        setTitle(getString(tab.title));
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the two running-low trim levels warn; other levels just go to super.
        if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            showLowMemoryDialog();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        showLowMemoryDialog();
    }

    private void showLowMemoryDialog() {
        // Skipped while finishing, after state is saved (showing a DialogFragment then would
        // commit a transaction after onSaveInstanceState), or when one is already showing, so
        // repeated memory callbacks show at most one dialog.
        if (!isFinishing() && !stateSaved && getSupportFragmentManager().findFragmentByTag(LowMemoryDialog.TAG) == null) {
            new LowMemoryDialog().show(getSupportFragmentManager(), LowMemoryDialog.TAG);
        }
    }

    @Override
    protected Object getActivityModule() {
        return new HomeActivityModule();
    }
}
