/*
 * Shows a server-hosted web page for editing the account of a payment provider passed in the
 * starting intent. Callers build the extras with getArgs, and onCreate reads the provider back
 * under the same key. onCreate then sets the session cookie for the app server and loads the
 * provider-specific edit URL with language and country parameters. The WebView client closes the
 * screen when navigation reaches that provider's save URL, or when a resource loads while there is
 * no connection.
 */
package com.cyterel.v1.app.redeem;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyterel.app.data.util.ConnectivityChecker;
import com.cyterel.model.AppServerUrl;
import com.cyterel.model.AuthCookie;
import com.cyterel.model.PaymentProvider;
import com.cyterel.v1.R;
import com.cyterel.v1.app.activities.PremiseAuthenticatedActivity;
import com.cyterel.v1.app.navigation.UpNavigator;
import com.cyterel.v1.util.WebViewCookieSetter;

import javax.inject.Inject;

/**
 * This allows to create an account for specific payment providers
 */
public class ProviderAccountEditActivity extends PremiseAuthenticatedActivity {
    @Inject UpNavigator        upNavigator;
    @Inject ConnectivityChecker connectivityChecker;
    @Inject AppServerUrl        appServerUrl;

    @InjectView(R.id.webview) WebView myWebView;

    /**
     * Assigned in onCreate from the intent and read later by the WebView client callbacks.
     */
    private PaymentProvider paymentProvider;

    /**
     * The "provider" key here must match the one read in onCreate, or the extra comes back null.
     */
    public static Bundle getArgs(PaymentProvider paymentProvider) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("provider", paymentProvider);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_paytm_account_edit);
        ButterKnife.inject(this);

        intercomNotificationBubbleEnabled = false;

        paymentProvider = getIntent().getParcelableExtra("provider");

        setTitle(paymentProvider.displayName());

        // data is not declared in this class, so it is inherited from the superclass.
        AuthCookie cookie = data.getAuthCookie();
        String baseUri = appServerUrl.toString();

        // Runs before loadUrl, so the first request to the server already carries the session
        // cookie.
        WebViewCookieSetter.setSessionCookie(this, baseUri, cookie);

        // Installed before loadUrl, so the client's callbacks see the very first page load.
        myWebView.setWebViewClient(getWebviewClient());

        // this url depends on the paymentProvider
        String url = getString(R.string.edit_payment_provider, appServerUrl, paymentProvider.providerName());

        // If getLanguage returns en and getCountry returns US, the suffix is
        // "?lang=en&country=US". It starts with '?', so the formatted URL must not already hold a
        // query string.
        myWebView.loadUrl(url + getLocaleQueryString());
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        return upNavigator.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected Object getActivityModule() {
        return new ProviderAccountEditActivityModule();
    }

    private WebViewClient getWebviewClient() {
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean result;
                // if the save url of the provider is reached, close this screen
                if (url.endsWith(getString(R.string.save_payment_provider, paymentProvider.providerName().string()))) {
                    ProviderAccountEditActivity.this.finish();
                    result = true;
                } else {
                    result = super.shouldOverrideUrlLoading(view, url);
                }
                return result;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                // Checked on every resource load, so losing connectivity mid-page shows a short
                // toast and closes the screen.
                if (!connectivityChecker.isConnected()) {
                    Toast.makeText(ProviderAccountEditActivity.this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
                    ProviderAccountEditActivity.this.finish();
                }
            }
        };
    }

    private String getLocaleQueryString() {
        // Builds the query suffix directly from DataManager's language and country values, in that
        // order.
        return "?lang=" + data.getLanguage() + "&country=" + data.getCountry();
    }
}
