/*
 * When its broadcast arrives, reads the observations not yet uploaded and decides whether to
 * remind the worker. The reminder goes out only when three things hold: the server config enables
 * it, UploadNotifierHelper finds stale observations, and the data layer says a reminder is due for
 * the helper's delay. It then posts the notification with the pending count and sends a local
 * broadcast carrying the same count. goAsync keeps the broadcast open until a list or an error
 * arrives.
 */
package com.cyterel.v1.app.util;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.cyterel.app.data.DataManager;
import com.cyterel.model.ServerConfig;
import com.cyterel.model.UploadWithLocalPhoto;
import com.cyterel.v1.app.HasObjectGraph;
import com.cyterel.v1.util.NextSubscriber;

import java.util.List;

/**
 * The upload reminder's check, run by the alarm's broadcast: when complete observations have
 * waited past the server's minimum age and no reminder came within its delay, it posts the
 * reminder and tells a home screen that shows the count.
 */
public class UploadNotifierReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        // A receiver created by the system takes DataManager from the application's object graph
        // itself.
        final DataManager data = ((HasObjectGraph) context.getApplicationContext()).getObjectGraph().get(DataManager.class);
        final PendingResult result = goAsync();
        data.subscribeToNotUploadedObservations(new NextSubscriber<List<UploadWithLocalPhoto>>() {
            @Override
            public void safeOnNext(List<UploadWithLocalPhoto> kept) {
                ServerConfig config = data.getServerConfig();
                // The conditions short-circuit in this order, so uploadReminderDue is asked only
                // when sensing is on and stale observations are present.
                if (config.showUploadPendingNotification && UploadNotifierHelper.staleObservationsPresent(context, config, kept)
                        && data.uploadReminderDue(UploadNotifierHelper.getNotificationDelay(context, config))) {
                    // One count feeds both the notification and the broadcast extra, so both show
                    // the same number.
                    int count = UploadNotifierHelper.getNumberOfPendingUploads(kept);
                    ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(
                            UploadNotifierHelper.NOTIFICATION_ID, UploadNotifierHelper.getUploadSoonNotification(context, count));
                    // A local broadcast reaches only receivers inside this app, such as a screen
                    // listening for the pending count.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(UploadNotifierHelper.UPLOAD_NOTIFIER_INTENT_ACTION)
                            .putExtra(UploadNotifierHelper.EXTRA_NUM_OF_PENDING_UPLOADS, count));
                }
                // Finished whether or not a reminder was posted.
                result.finish();
            }

            @Override
            public void onError(Throwable e) {
                result.finish();
            }
        });
    }
}
