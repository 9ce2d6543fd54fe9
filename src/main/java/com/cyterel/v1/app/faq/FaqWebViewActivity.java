/*
 * Shows the answer to one FAQ question. Callers build the intent extras with getExtras, and
 * onCreate reads back the parcelled FaqPage and the category name. It then shows the category
 * icon, uses the question as the header and loads the answer HTML into a WebView. The report
 * button opens a message composer through the inherited data field when a connection exists, and
 * otherwise shows a toast. Slide animations are set in onCreate and onPause, and injection uses
 * the module returned by getActivityModule.
 */
package com.cyterel.v1.app.faq;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyterel.app.data.util.ConnectivityChecker;
import com.cyterel.model.FaqPage;
import com.cyterel.v1.R;
import com.cyterel.v1.app.activities.PremiseAuthenticatedActivity;
import com.cyterel.v1.app.navigation.UpNavigator;

import javax.inject.Inject;

public class FaqWebViewActivity extends PremiseAuthenticatedActivity {

    public static final String MIME_TYPE = "text/html; charset=utf-8";
    public static final String FAQ_PAGE = "faq_page";
    /**
     * Private key, read back only in onCreate, so extras should be built through getExtras.
     */
    private static final String CATEGORY = "faq_category";

    private FaqCategoryRes faqCategoryRes;

    @Inject UpNavigator upNavigator;
    @Inject
    ConnectivityChecker connectivityChecker;

    @InjectView(R.id.webview)
    WebView webView;

    @InjectView(R.id.category_icon)
    ImageView categoryIcon;

    @InjectView(R.id.category_name)
    TextView categoryName;

    public static Bundle getExtras(FaqPage faqPage, FaqCategoryRes faqCategoryRes) {
        Bundle intent = new Bundle();
        intent.putParcelable(FAQ_PAGE, faqPage);
        // The category travels by name; for example, PAYMENTS is stored as "PAYMENTS" and onCreate
        // rebuilds it with valueOf, so renaming a constant breaks intents that use the old name.
        intent.putString(CATEGORY, faqCategoryRes.name());
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.right_to_left_in, R.anim.right_to_left_out);
        setContentView(R.layout.activity_category_web_view);

        // Injection must follow setContentView, because the injector looks the views up in the
        // layout that call inflates.
        ButterKnife.inject(this);
        FaqPage faqPage = getIntent().getParcelableExtra(FAQ_PAGE);
        // valueOf throws IllegalArgumentException for an unknown name and NullPointerException
        // when the extra is missing.
        faqCategoryRes = FaqCategoryRes.valueOf(getIntent().getStringExtra(CATEGORY));

        setTitle(getString(R.string.help_center));

        categoryIcon.setImageResource(faqCategoryRes.icon);
        categoryName.setText(faqPage.question());

        webView.getSettings().setJavaScriptEnabled(true);
        // The null encoding argument leaves the charset to MIME_TYPE, which declares utf-8.
        webView.loadData(faqPage.answer(), MIME_TYPE, null);
    }

    @OnClick(R.id.report_issue)
    void reportIssueClicked(){
        // Connectivity is checked first; without a connection the user only sees a short toast.
        if(connectivityChecker.isConnected()){
            data.openIntercomMessageComposer();
        }else{
            Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // upNavigator gets the first chance at the item; the superclass sees it only when
        // upNavigator returns false.
        return upNavigator.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sets the reverse slide for leaving, mirroring the right-to-left slide set in onCreate.
        overridePendingTransition(R.anim.left_to_right_in, R.anim.left_to_right_out);
    }

    @Override
    protected Object getActivityModule() {
        // Each call returns a new module, which adds this activity's bindings onto the application
        // graph.
        return new FaqWebViewActivityModule();
    }
}
