/*
 * Shows a category's web page in a WebView, reading the address and title from the launching
 * intent under the same URL and TITLE keys that newArgs fills from a CategoryDescription. onCreate
 * sets the title, inflates the layout and binds the view before reading the address. onResume
 * closes the screen when there is no connection and otherwise loads the page until one load has
 * finished. The nested client keeps the starting address inside the WebView and sends other links
 * to an outside app.
 */
package com.cyterel.v1.app.obsedit;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyterel.app.data.util.ConnectivityChecker;
import com.cyterel.model.CategoryDescription;
import com.cyterel.model.util.WrappedUri;
import com.cyterel.v1.R;
import com.cyterel.v1.app.activities.PremiseAuthenticatedActivity;

import javax.inject.Inject;

import timber.log.Timber;

public class CategoryWebViewActivity extends PremiseAuthenticatedActivity {
    public static final String URL = "url";
    public static final String TITLE = "title";

    @Inject ConnectivityChecker connectivityChecker;

    @InjectView(R.id.webview) WebView myWebView;

    private WrappedUri url;
    /**
     * Set by the client when any page finishes; once it is true, later resumes skip reloading, so
     * a page that never finishes is loaded again on each resume.
     */
    private boolean loaded = false;

    public static Bundle newArgs(CategoryDescription category){
        Bundle args = new Bundle();
        args.putParcelable(URL, category.webviewUrl);
        args.putString(TITLE, category.displayName);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle(getIntent().getStringExtra(CategoryWebViewActivity.TITLE));
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.setContentView(R.layout.activity_category_web_view);
        ButterKnife.inject(this);
        url = getIntent().getParcelableExtra(CategoryWebViewActivity.URL);

    }

    @Override
    public void onResume() {
        super.onResume();
        finishIfInternetIsNotAvailable();
        // finish only marks the activity as finishing, so this check stops onResume from touching
        // the WebView after an offline finish.
        if (isFinishing()) {
            return;
        }
        if (!loaded) {
            myWebView.setWebViewClient(new PremiseWebViewClient(url));
            myWebView.getSettings().setJavaScriptEnabled(true);
            myWebView.loadUrl(url.toString());
        }
    }

    private void finishIfInternetIsNotAvailable() {
        if (!connectivityChecker.isConnected()) {
            Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
            this.finish();
        }
    }

    @Override protected Object getActivityModule() {
        return new CategoryWebViewActivityModule();
    }

    /**
     * Any click on a page other than the original page opens in a separate app
     */
    private class PremiseWebViewClient extends WebViewClient {
        private final WrappedUri primaryUrl;

        PremiseWebViewClient(WrappedUri primaryUrl) {
            this.primaryUrl = primaryUrl;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any address whose string is not exactly equal to the starting one is opened with an
            // ACTION_VIEW intent and consumed by returning true; if no app handles it, the
            // exception is logged and the default WebView handling runs instead.
            if (!primaryUrl.toString().equals(url)) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    Timber.v("XXX Could not load url in-app, delegating to browser" + url);
                }
            }

            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            loaded = true;
        }
    }
}
