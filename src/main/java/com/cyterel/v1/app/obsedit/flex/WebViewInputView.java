/*
 * Displays the page at the flex input's default value and reports nothing to the listener. Each
 * attach rereads connectivity and picks one of three states. Online with a page shows the web view
 * and loads it. Offline with a page shows the no-connection text. With no page both are hidden.
 */
package com.cyterel.v1.app.obsedit.flex;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.cyterel.app.data.util.ConnectivityChecker;
import com.cyterel.model.flex.FlexInput;
import com.cyterel.model.flex.FlexOutput;
import com.cyterel.model.util.StringUtil;
import com.cyterel.v1.R;
import com.cyterel.v1.app.obsedit.FlexOutputListener;
import com.cyterel.v1.app.obsedit.ViewDependencyListener;

import butterknife.InjectView;

/**
 * Shows the page that the input's default value addresses; it takes no value. Without a
 * connection it says so instead of loading.
 */
public class WebViewInputView extends BaseInputView {

    @InjectView(R.id.webview)
    WebView webView;

    @InjectView(R.id.webview_offline)
    TextView offline;

    private final ConnectivityChecker connectivityChecker;

    public WebViewInputView(Context context, FlexOutputListener listener, FlexInput flexInput, FlexOutput startingEntry,
                            ConnectivityChecker connectivityChecker, ViewDependencyListener viewDependencyListener) {
        super(context, listener, flexInput, startingEntry, viewDependencyListener);
        this.connectivityChecker = connectivityChecker;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.flex_webview_input_layout;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        boolean hasPage = !StringUtil.isNullOrEmpty(flexInput.defaultValue());
        boolean online = connectivityChecker.isConnected();
        // With no page, both views end up gone whatever the connection state.
        webView.setVisibility(hasPage && online ? View.VISIBLE : View.GONE);
        offline.setText(R.string.no_internet_connection);
        offline.setVisibility(hasPage && !online ? View.VISIBLE : View.GONE);
        if (hasPage && online) {
            // A plain WebViewClient keeps link navigation inside this view instead of handing it
            // to another app.
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(flexInput.defaultValue().string());
        }
    }
}
