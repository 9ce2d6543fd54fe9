/*
 * Shows an alert that location is needed, with a button that opens the system location settings.
 * Both public showDialog overloads resolve a string resource and pass it to the private overload.
 * That overload builds the fragment through createDialog, which puts the message in the arguments
 * Bundle, and shows it under DIALOG_TAG. onCreateDialog later reads the message back and builds
 * the linked text view and the two buttons.
 */
package com.cyterel.v1.app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

import com.cyterel.v1.InjectingDialogFragment;
import com.cyterel.v1.R;

import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

/**
 * This Dialog fragment tells the user that location is needed
 * and offers to open the location settings.
 */
public class NeedsLocationDialog extends InjectingDialogFragment {
    /**
     * Fragment tag under which every showDialog call adds the dialog.
     */
    public static final String DIALOG_TAG = "needs_location_dialog";

    private static final String MESSAGE = "message";

    private String message;

    /**
     * Keeping the message in the arguments rather than only in a field lets it come back when the
     * system recreates the fragment with its no-argument constructor.
     */
    public static NeedsLocationDialog createDialog(String message) {
        NeedsLocationDialog dialog = new NeedsLocationDialog();
        Bundle bundle = new Bundle();
        bundle.putString(MESSAGE, message);
        dialog.setArguments(bundle);
        return dialog;
    }

    public static void showDialog(Fragment fragment, @StringRes int message) {
        // The child fragment manager makes the dialog belong to the calling fragment rather than
        // to its activity.
        showDialog(fragment.getChildFragmentManager(), fragment.getString(message));
    }

    public static void showDialog(FragmentActivity activity, @StringRes int message) {
        showDialog(activity.getSupportFragmentManager(), activity.getString(message));
    }

    private static void showDialog(FragmentManager fragmentManager, String message) {
        try {
            createDialog(message).show(fragmentManager, DIALOG_TAG);
        } catch (IllegalStateException exception) {
            // show commits a fragment transaction, which throws IllegalStateException once the
            // host's state has been saved. The dialog is then dropped and only logged.
            Timber.v(exception, "Can't show the %s dialog", NeedsLocationDialog.class.getSimpleName());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            message = args.getString(MESSAGE);
        }

        TextView mainView = new TextView(getActivity());
        // getDimensionPixelSize already returns pixels, so the size is passed as COMPLEX_UNIT_PX
        // to avoid scaling it a second time.
        mainView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_medium));
        int padding = getResources().getDimensionPixelSize(R.dimen.spacing_default);
        mainView.setPadding(padding, padding, padding, padding);

        SpannableString s = new SpannableString(message);
        // Turns web URLs in the message into clickable spans; the LinkMovementMethod set below is
        // what delivers taps to them.
        Linkify.addLinks(s, Linkify.WEB_URLS);
        mainView.setText(s);

        mainView.setMovementMethod(LinkMovementMethod.getInstance());

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder
                .setTitle(getString(R.string.title_dialog_needs_location))
                .setView(mainView)
                .setPositiveButton(getString(R.string.settings), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The fragment may be detached by the time the click arrives; then nothing
                        // is started.
                        if (getActivity() != null) {
                            try {
                                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                            } catch (Throwable throwable) {
                                Timber.e(throwable, "Cannot launch settings");
                                Toast.makeText(getActivity(), R.string.error_going_to_settings, Toast.LENGTH_LONG)
                                        .show();
                            }
                        }
                    }
                })
                .setNegativeButton(getString(R.string.word_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // cancel rather than dismiss, so a cancel listener on the dialog also
                        // runs.
                        dialog.cancel();
                    }
                });

        return dialogBuilder.create();
    }

    @Override
    protected List<Object> getModules() {
        // Supplies the module whose graph names this dialog as an injection target.
        return Arrays.<Object>asList(new NeedsLocationDialogModule());
    }
}
