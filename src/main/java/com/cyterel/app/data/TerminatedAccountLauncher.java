/*
 * Opens the configured terminated-account screen as a new task when a forbidden response reports a
 * disabled account, passing along the response's description and message. Any other failure reason
 * is ignored.
 */
package com.cyterel.app.data;

import android.app.Application;
import android.content.Intent;

import com.cyterel.app.data.annotations.ForTerminatedAccount;
import com.cyterel.model.FailureReason;
import com.cyterel.model.requestreply.ForbiddenResponse;
import com.cyterel.v1.R;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TerminatedAccountLauncher {

    private Application application;
    private final Class terminatedAccountClass;

    @Inject
    public TerminatedAccountLauncher(Application application, @ForTerminatedAccount Class terminatedAccountClass) {
        this.application = application;
        this.terminatedAccountClass = terminatedAccountClass;
    }

    public void launchTerminatedAccountActivity(ForbiddenResponse forbiddenResponse) {
        // forbiddenResponse and its reason must be non-null, because reason is dereferenced before
        // the comparison.
        if (forbiddenResponse.reason.equals(FailureReason.DISABLED_ACCOUNT)) {
            Intent terminatedAccountIntent = new Intent(application, terminatedAccountClass);

            // The extra keys come from string resources, so the receiving screen must read them
            // with the same resource strings.
            terminatedAccountIntent.putExtra(application.getString(R.string.description), forbiddenResponse.description);
            terminatedAccountIntent.putExtra(application.getString(R.string.message), forbiddenResponse.message);
            // NEW_TASK is needed because the activity is started from the Application context
            // rather than an Activity. CLEAR_TOP removes any activities above an existing instance
            // of it.
            terminatedAccountIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(terminatedAccountIntent);
        }
    }
}
