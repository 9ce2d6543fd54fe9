/*
 * Works out when and how to remind the user about pending uploads, and builds the reminder as
 * either a system notification or an in-app dialog. The delay and minimum age come from the
 * ServerConfig when one is given, otherwise from ServerConfig's defaults. The count and age
 * helpers scan a list of UploadWithLocalPhoto entries, and staleObservationsPresent compares the
 * oldest age against the minimum age. Both the notification tap and the dialog's upload button
 * open HomeActivity with an intent tagged UPLOAD_NOTIFIER_ACTION, which isUploadNotificationIntent
 * detects on arrival.
 */
package com.cyterel.v1.app.util;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyterel.model.ServerConfig;
import com.cyterel.model.UploadWithLocalPhoto;
import com.cyterel.v1.R;
import com.cyterel.v1.app.home.HomeActivity;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * helper for determining when we should notify users that there are pending uploads
 *
 */

public class UploadNotifierHelper {
    /**
     * Five minutes expressed in milliseconds, which is 300000.
     */
    public static final long UPLOAD_CHECK_FREQUENCY = TimeUnit.MINUTES.toMillis(5l);

    public static final String EXTRA_NUM_OF_PENDING_UPLOADS = "number_of_uploads";
    public static final int NOTIFICATION_ID = UploadNotifierHelper.class.hashCode();
    public static final String UPLOAD_NOTIFIER_INTENT_ACTION = "com.cyterel.upload.NOTIFY";
    public static final int NOTIFICATION_ALARM_ID = 0;
    public static final String UPLOAD_NOTIFIER_ACTION = "com.cyterel.v1.nag.UPLOAD";

    /**
     * A non-null config always wins, even when its field is zero; the static default is used only
     * when the config is null.
     */
    public static long getNotificationDelay(Context context, ServerConfig serverConfig) {
        if (serverConfig != null) {
            return serverConfig.uploadPendingNotificationFrequency;
        }
        return ServerConfig.UPLOAD_NOTIFICATION_DELAY;
    }

    public static long getMinimumUploadAge(Context context, ServerConfig serverConfig) {
        if (serverConfig != null) {
            return serverConfig.uploadPendingNotificationMinAge;
        }
        return ServerConfig.UPLOAD_MINIMUM_AGE;
    }

    /**
     * Counts the entries whose complete() returns true. A null or empty list gives 0.
     */
    public static int getNumberOfPendingUploads(List<UploadWithLocalPhoto> uploadsWithLocalPhotos) {
        int numberOfPendingUploads = 0;
        if (uploadsWithLocalPhotos != null && !uploadsWithLocalPhotos.isEmpty()) {
            for (UploadWithLocalPhoto uploadWithLocalPhoto : uploadsWithLocalPhotos) {
                if (uploadWithLocalPhoto.complete()) {
                    numberOfPendingUploads++;
                }
            }
        }
        return numberOfPendingUploads;
    }

    /**
     * Returns the largest gap, in milliseconds, between now and startedAt() among entries whose
     * complete() is true. It returns -1 when the list is null, empty or has no such entry. The
     * clock is read again for each entry. For example, entries started 2 and 7 minutes ago give
     * 420000.
     */
    public static long getMaxAgeOfPendingUploads(List<UploadWithLocalPhoto> uploadsWithLocalPhotos) {
        long maxAge = -1l;
        if (uploadsWithLocalPhotos != null && !uploadsWithLocalPhotos.isEmpty()) {
            for (UploadWithLocalPhoto uploadWithLocalPhoto : uploadsWithLocalPhotos) {
                if (uploadWithLocalPhoto.complete()) {
                    long startedAt = uploadWithLocalPhoto.startedAt();
                    long currentTime = Calendar.getInstance().getTimeInMillis();

                    long diff = currentTime - startedAt;
                    if (diff>maxAge) {
                        maxAge = diff;
                    }
                }
            }
        }
        return maxAge;
    }

    /**
     * checks whether the oldest pending upload has reached the configured minimum age
     */
    public static boolean staleObservationsPresent(Context context, ServerConfig serverConfig, List<UploadWithLocalPhoto> uploadsWithLocalPhotos) {
        // With no config the answer is false, even though the age helpers have defaults. The age
        // is in milliseconds and is compared directly with the config value, so a 10-minute-old
        // entry against a 5-minute minimum gives true. With no matching entry the age is -1, which
        // stays below any minimum of zero or more.
        if (serverConfig != null) {
            long maxAgeOfPendingUploads = getMaxAgeOfPendingUploads(uploadsWithLocalPhotos);
            long minimumNotificationAge = getMinimumUploadAge(context, serverConfig);

            return maxAgeOfPendingUploads >= minimumNotificationAge;
        }
        return false;
    }

    /**
     * Builds from the application context. The action marks the launch so that HomeActivity can
     * tell it came from an upload reminder.
     */
    protected static Intent getUploadSoonNotificationIntent(Context context, int flag) {
        Intent launchHomeActivityIntent  =
                new Intent(context.getApplicationContext(), HomeActivity.class).setFlags(flag);

        launchHomeActivityIntent.setAction(UPLOAD_NOTIFIER_ACTION);
        return launchHomeActivityIntent;
    }

    public static Intent getUploadSoonNotificationIntent(Context context) {
        // FLAG_ACTIVITY_NEW_TASK is needed because callers such as the dialog handler start the
        // activity from a non-activity context.
        return getUploadSoonNotificationIntent(context, Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static Notification getUploadSoonNotification(Context context, int numberOfPendingUploads) {
        Context appContext = context.getApplicationContext();
        PendingIntent launchHomeActivityIntent  =
                PendingIntent.getActivity(
                        appContext, 0,
                        getUploadSoonNotificationIntent(context),
                        Intent.FLAG_ACTIVITY_NEW_TASK);

        // Exactly one upload uses the singular string. Every other count, zero included, is
        // formatted into the plural string.
        final String title = numberOfPendingUploads == 1 ?
                context.getString(R.string.pending_uploads_notification_title_singular) :
                context.getString(R.string.pending_uploads_notification_title, numberOfPendingUploads);

        NotificationCompat.Builder compatBuilder =  new NotificationCompat.Builder(appContext)
                .setSmallIcon(R.drawable.ic_premise_launcher)
                .setContentTitle(title)
                .setContentText(context.getString(R.string.pending_uploads_notification_description))
                .setAutoCancel(true)
                .setContentIntent(launchHomeActivityIntent);

        return compatBuilder.build();
    }

    public static boolean isUploadNotificationIntent(Intent intent) {
        // Matches only the action set by getUploadSoonNotificationIntent. A null intent or null
        // action gives false.
        if (intent != null && intent.getAction() != null && intent.getAction().equals(UPLOAD_NOTIFIER_ACTION)) {
            return  true;
        }
        return false;
    }

    public static AlertDialog getNotificationDialog(Context context, int numberOfPendingUploads) {

        // The handler is made before the dialog exists. It receives the dialog through setDialog
        // once create() has run.
        DialogClickHandler dialogClickHandler = new DialogClickHandler();

        LayoutInflater inflater = (LayoutInflater)context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.pending_upload_reminder_dialog, null);
        TextView dialogDescription = (TextView)dialogView.findViewById(R.id.dialog_description);

        // Same singular and plural split as the notification title.
        if (numberOfPendingUploads == 1) {
            dialogDescription.setText(R.string.pending_uploads_dialog_description_singular);
        } else {
            dialogDescription.setText(context.getString(R.string.pending_uploads_dialog_description, numberOfPendingUploads));

        }

        dialogView.findViewById(R.id.button_upload).setOnClickListener(dialogClickHandler);
        dialogView.findViewById(R.id.button_later).setOnClickListener(dialogClickHandler);


        AlertDialog.Builder builder =
                new AlertDialog.Builder(context).
                        setView(dialogView);

        AlertDialog dialog = builder.create();
        // Clears the default window background so that only the inflated layout's own drawing
        // shows.
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        // Without this call dismiss() finds a null dialog, and neither button closes the dialog.
        dialogClickHandler.setDialog(dialog);

        return dialog;
    }

    /**
     * Handles both dialog buttons. Upload opens the home activity and then closes the dialog;
     * later only closes it.
     */
    private static class DialogClickHandler implements View.OnClickListener {
        AlertDialog dialog;

        protected void setDialog(AlertDialog dialog) {
            this.dialog = dialog;
        }

        private void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        @Override
        public void onClick(View view) {
            Context context = view.getContext().getApplicationContext();
            switch (view.getId()) {
                case R.id.button_upload:
                    Intent homeIntent = getUploadSoonNotificationIntent(context);
                    context.startActivity(homeIntent);
                    dismiss();
                    break;
                case R.id.button_later:
                    dismiss();
                    break;
                default:
                    Timber.v("Unknown button click in Upload reminder dialog with view id: " + view.getId());
                    break;
            }
        }
    }
}
