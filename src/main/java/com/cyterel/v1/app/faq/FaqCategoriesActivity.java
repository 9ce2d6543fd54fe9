/*
 * Shows the help center screen: a set of FAQ categories plus a support contact entry. onCreate
 * sets the layout and binds the views. Each category click opens FaqCategoryQuestionListActivity
 * with that category in its extras and records an analytics event. The report entry opens the
 * support conversation list only when the device is online.
 */
package com.cyterel.v1.app.faq;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyterel.analytics.PremiseEvent;
import com.cyterel.app.data.util.ConnectivityChecker;
import com.cyterel.preferences.experiment.ExperimentPreferences;
import com.cyterel.v1.R;
import com.cyterel.v1.app.activities.PremiseAuthenticatedActivity;
import com.cyterel.v1.app.navigation.UpNavigator;

import javax.inject.Inject;

public class FaqCategoriesActivity extends PremiseAuthenticatedActivity {
    @Inject
    UpNavigator upNavigator;
    @InjectView(R.id.support_text)
    TextView supportText;

    @Inject
    ExperimentPreferences experimentPreferences;

    @Inject
    ConnectivityChecker connectivityChecker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Slides in from the right on entry; onPause sets the opposite animation for leaving.
        super.overridePendingTransition(R.anim.right_to_left_in, R.anim.right_to_left_out);
        setContentView(R.layout.activity_help_center);
        // Must follow setContentView, since view binding looks the ids up in the content just set.
        ButterKnife.inject(this);

        setTitle(getString(R.string.help_center));

        supportText.setText(R.string.faq_feedback_intercom);
    }

    @Override
    protected void onPause() {
        super.onPause();
        super.overridePendingTransition(R.anim.left_to_right_in, R.anim.left_to_right_out);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up navigator gets the first chance at the item; only an item it does not handle
        // falls through to the superclass.
        return upNavigator.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.research, R.id.submission, R.id.policy, R.id.payment, R.id.technical, R.id.report})
    void onClickResearch(View view) {
        // Example: tapping R.id.payment opens the PAYMENTS list and logs HELP_CENTER_PAYMENT; an
        // id outside the six cases does nothing.
        switch (view.getId()) {
            case R.id.research:
                initiateFaqList(FaqCategoryRes.RESEARCH);
                eventTracker.trackEvent(PremiseEvent.HELP_CENTER_RESEARCH.getEventName());
                break;

            case R.id.submission:
                initiateFaqList(FaqCategoryRes.SUBMISSION);
                eventTracker.trackEvent(PremiseEvent.HELP_CENTER_SUBMISSION.getEventName());
                break;

            case R.id.policy:
                initiateFaqList(FaqCategoryRes.POLICY);
                eventTracker.trackEvent(PremiseEvent.HELP_CENTER_POLICY.getEventName());
                break;

            case R.id.payment:
                initiateFaqList(FaqCategoryRes.PAYMENTS);
                eventTracker.trackEvent(PremiseEvent.HELP_CENTER_PAYMENT.getEventName());
                break;

            case R.id.technical:
                initiateFaqList(FaqCategoryRes.TECHNICAL);
                eventTracker.trackEvent(PremiseEvent.HELP_CENTER_ISSUES.getEventName());
                break;

            case R.id.report:
                // When offline, the support list is not opened and no event is tracked; a short
                // toast explains why.
                if (connectivityChecker.isConnected()) {
                    data.openIntercomConversationList();
                    eventTracker.trackEvent(PremiseEvent.HELP_CENTER_SUPPORT.getEventName());
                } else {
                    Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void initiateFaqList(FaqCategoryRes faqCategoryRes) {
        // The category travels as its enum name through getExtras, and the list activity parses it
        // back with valueOf.
        Intent intent = new Intent(this, FaqCategoryQuestionListActivity.class);
        intent.putExtras(FaqCategoryQuestionListActivity.getExtras(faqCategoryRes));
        startActivity(intent);
    }

    @Override
    protected Object getActivityModule() {
        // Returns the module that names this activity as an injection target, with
        // ActivityModule's bindings included.
        return new FaqCategoriesActivityModule();
    }
}
