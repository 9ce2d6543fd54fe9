/*
 * Lets the logged-in worker enter or change the email of their PayPal account. onCreate binds the
 * views and prefills the email from the first PayPal account on the worker profile, if there is
 * one. The done button validates the email and, when it passes, shows a progress dialog and asks
 * DataManager to save a request. That request carries the existing account's id, or null when the
 * profile has no account. Completion closes the screen. An error dismisses the dialog and logs,
 * and shows a toast only for server-handled errors.
 */
package com.cyterel.v1.app.redeem;

import android.app.Application;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyterel.app.data.DataManager;
import com.cyterel.app.data.retrofit.PremiseServerHandledException;
import com.cyterel.model.PaypalAccountRequest;
import com.cyterel.model.PaypalPaymentAccount;
import com.cyterel.model.WorkerProfile;
import com.cyterel.model.util.StringUtil;
import com.cyterel.v1.R;
import com.cyterel.v1.app.activities.PremiseAuthenticatedActivity;
import com.cyterel.v1.app.navigation.UpNavigator;
import com.cyterel.v1.util.BubbleWrapSubscriber;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * This activity is present to edit the PayPal account of the worker.
 *
 * @see PremiseAuthenticatedActivity
 * @deprecated
 */
@Deprecated
public class PaypalAccountEditActivity extends PremiseAuthenticatedActivity {
    @Inject Application application;
    @Inject DataManager data;
    @Inject UpNavigator upNavigator;

    @InjectView(R.id.instructions) TextView instructions;
    @InjectView(R.id.email)        EditText emailEdit;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paypal_account_edit);
        // Must follow setContentView, because the views are looked up in the content just set;
        // instructions below would otherwise be null.
        ButterKnife.inject(this);

        intercomNotificationBubbleEnabled = false;

        setTitle(getString(R.string.label_connect_paypal));

        // LinkMovementMethod makes links inside the instructions text respond to taps.
        instructions.setMovementMethod(LinkMovementMethod.getInstance());

        displayPaypalAccountInfo();
    }

    private void displayPaypalAccountInfo() {
        PaypalPaymentAccount paypalPaymentAccount = getPaypalAccount();
        if (paypalPaymentAccount != null) {
            emailEdit.setText(paypalPaymentAccount.email());
        }
    }

    /**
     * Reads the profile afresh on each call and returns its first account, or null when the list
     * is null or empty. With two accounts, only the first is prefilled and its id reused on save.
     */
    private PaypalPaymentAccount getPaypalAccount() {
        List<PaypalPaymentAccount> paypalPaymentAccounts = data.getLoggedInWorkerProfile().paypalAccounts();
        return (paypalPaymentAccounts != null && paypalPaymentAccounts.size() > 0) ? paypalPaymentAccounts.get(0) : null;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // UpNavigator gets the first chance at the item; the superclass sees it only when that
        // returns false.
        return upNavigator.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.paypal_edit_done_button)
    void verifyPaypalInfo() {
        String email = emailEdit.getText().toString();

        if (StringUtil.isNullOrEmpty(email)) {
            emailEdit.requestFocus();
            showMessage(R.string.paypal_required_field);
        } else if (!isValidEmail(email)) {
            emailEdit.requestFocus();
            showMessage(R.string.paypal_invalid_email);
        } else {
            // The dialog is dismissed in both safeOnCompleted and safeOnError, so every outcome of
            // the save clears it.
            final ProgressDialog progress = new ProgressDialog(this);
            progress.setMessage(getString(R.string.notice_saving_paypal_account));
            progress.setIndeterminate(true);
            progress.setOwnerActivity(this);
            progress.show();

            // Stays null when the profile has no PayPal account; otherwise it takes that account's
            // id.
            Integer id = null;
            PaypalPaymentAccount paypalPaymentAccount = getPaypalAccount();
            if (paypalPaymentAccount != null) {
                id = paypalPaymentAccount.id();
            }

            // The WorkerProfile passed to safeOnNext is ignored; only completion or error drives
            // the screen.
            data.savePayPalAccount(this, new PaypalAccountRequest(id, email), new BubbleWrapSubscriber<WorkerProfile>() {
                @Override
                public void safeOnNext(WorkerProfile ignored) {

                }

                @Override
                public void safeOnCompleted() {
                    progress.dismiss();
                    PaypalAccountEditActivity.this.finish();
                }

                @Override
                public void safeOnError(Throwable throwable) {
                    // Only server-handled exceptions produce a toast, using the server's message
                    // or a fallback string. Other errors just dismiss the dialog and log, leaving
                    // the form open for another try.
                    if (throwable instanceof PremiseServerHandledException) {
                        PremiseServerHandledException serverError = (PremiseServerHandledException) throwable;
                        String message = serverError.message != null ? serverError.message : getString(R.string.paypal_save_failure);
                        Toast.makeText(PaypalAccountEditActivity.this, message, Toast.LENGTH_LONG).show();
                    }

                    progress.dismiss();
                    Timber.e(throwable, "PayPal saving account failure");
                }
            });
        }
    }

    private void showMessage(int message) {
        // The message is a string resource id, and the toast uses the injected Application as its
        // context.
        Toast.makeText(application, getString(message), Toast.LENGTH_LONG).show();
    }

    @Override
    protected Object getActivityModule() {
        // Returns the module that adds ActivityModule to the graph and declares this activity as
        // injectable.
        return new PaypalAccountEditActivityModule();
    }

    private boolean isValidEmail(String email) {
        return !StringUtil.isNullOrEmpty(email)
                && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
