/*
 * Shows an onboarding web page in an authenticated activity. Callers build the extras with
 * getExtras, and onCreate reads them, sets the session cookie, resolves a relative URL against the
 * app server and appends locale parameters. onResume loads the page unless the device is offline
 * and records it as seen. The page-finished callback records it again and shows the OK button, and
 * the OK click can start the launcher before finishing.
 */
package com.cyterel.v1.app.obsedit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyterel.app.data.util.ConnectivityChecker;
import com.cyterel.model.AppServerUrl;
import com.cyterel.model.WebviewContent;
import com.cyterel.v1.R;
import com.cyterel.v1.app.activities.PremiseAuthenticatedActivity;
import com.cyterel.v1.app.launch.LauncherActivity;
import com.cyterel.v1.util.WebViewCookieSetter;

import javax.inject.Inject;

import timber.log.Timber;

public class NuxWebViewActivity extends PremiseAuthenticatedActivity {

    /**
     * Intent extra keys shared by getExtras and onCreate.
     */
    public static final String NUX_URL = "url";
    public static final String LAUNCH_ON_FINISH = "launcher-on-complete";
    @InjectView(R.id.webview) WebView myWebView;
    @InjectView(R.id.ok_button) Button okButton;

    private String nuxUrl;
    private String localizedNux;
    private boolean launchOnFinish;

    @Inject AppServerUrl appServerUrl;
    @Inject ConnectivityChecker connectivityChecker;

    /**
     * Supplies NuxWebViewActivityModule, which declares this activity as an injection target.
     */
    @Override protected Object getActivityModule() {
        return new NuxWebViewActivityModule();
    }

    public static Bundle getExtras(WebviewContent content, boolean launcherOnFinish) {
        Bundle bundle = new Bundle();
        bundle.putString(NUX_URL, content.url());
        bundle.putBoolean(LAUNCH_ON_FINISH, launcherOnFinish);
        return bundle;
    }

    /**
     * Variant for a bare URL that never starts the launcher when finished.
     */
    public static Bundle getExtras(String nuxUrl) {
        Bundle bundle = new Bundle();
        bundle.putString(NUX_URL, nuxUrl);
        bundle.putBoolean(LAUNCH_ON_FINISH, false);
        return bundle;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().hide();
        setContentView(R.layout.activity_nux_web_view);
        // View binding must follow setContentView and come before myWebView is configured below.
        ButterKnife.inject(this);

        // NUX_URL is required: a missing extra leaves nuxUrl null, and startsWith below then
        // throws.
        nuxUrl = getIntent().getStringExtra(NUX_URL);
        launchOnFinish = getIntent().getBooleanExtra(LAUNCH_ON_FINISH, false);

        // The cookie is set here, before onResume loads any page.
        WebViewCookieSetter.setSessionCookie(this, appServerUrl.toString(), data.getAuthCookie());

        myWebView.setWebViewClient(getWebviewClient());
        myWebView.getSettings().setJavaScriptEnabled(true);

        // relative urls are resolved against the app server
        if (!nuxUrl.startsWith("http")) {
            nuxUrl = appServerUrl + nuxUrl;
        }
        // Example: a relative "/nux/a" becomes the app server URL followed by "/nux/a", then
        // "?lang=" plus the stored language and "&country=" plus the stored country. nuxUrl keeps
        // the form without the locale, and that form is what onResume saves as seen.
        localizedNux = nuxUrl + getLocaleQueryString();
    }

    @Override public void onResume() {
        super.onResume();
        // finish() does not stop the rest of this method, so an offline screen returns here
        // without loading the page or saving its URL as seen.
        finishIfInternetIsNotAvailable();
        if (isFinishing()) {
            return;
        }
        try{
            myWebView.loadUrl(localizedNux);
        } catch (Throwable t) {
            Timber.e(t, "Failed when trying to retrieve nux web page " + localizedNux);
        } finally {
            // mark the nux as seen even if loading failed
            data.saveSeenNuxUrl(nuxUrl);
        }
    }

    @OnClick(R.id.ok_button)
    void onClickDone() {
        // The launcher is started only when the caller set LAUNCH_ON_FINISH.
        if (launchOnFinish) {
            Intent intent = new Intent(this, LauncherActivity.class);
            startActivity(intent);
        }
        finish();
    }

    private WebViewClient getWebviewClient(){
        return new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Saves the URL exactly as passed in the intent, whereas onResume saves the
                // resolved nuxUrl. For an absolute URL the two are the same.
                data.saveSeenNuxUrl(getIntent().getStringExtra(NUX_URL));
                okButton.setVisibility(View.VISIBLE);
            }
        };
    }

    private void finishIfInternetIsNotAvailable() {
        if (!connectivityChecker.isConnected()) {
            Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private String getLocaleQueryString(){
        return "?lang=" + data.getLanguage() + "&country=" + data.getCountry();
    }

}
