/*
 * Shows the onboarding content from the server config's onboardWebview in a web view, with a done
 * button. The title, button label and page come from that content when present, and a url wins
 * over html. With no content the page stays blank and the button keeps its default label. Pressing
 * done stores the onboarded flag, so LauncherActivity sends the worker straight home next time,
 * then opens home and closes this screen.
 */
package com.cyterel.v1.app.onboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.cyterel.model.WebviewContent;
import com.cyterel.preferences.PreferenceHasBeenOnboarded;
import com.cyterel.preferences.core.BooleanLocalSetting;
import com.cyterel.v1.R;
import com.cyterel.v1.app.activities.PremiseAuthenticatedActivity;
import com.cyterel.v1.app.home.HomeActivity;

import javax.inject.Inject;

/**
 * Onboarding for a worker with no onboarding task: the page the server config names, then home.
 */
public class OldOnboardActivity extends PremiseAuthenticatedActivity {

    @Inject @PreferenceHasBeenOnboarded BooleanLocalSetting hasBeenOnboarded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_onboard);
        WebviewContent content = data.getServerConfig().onboardWebview;
        WebView webView = (WebView) findViewById(R.id.onboard_webview);
        // Keeps link clicks inside this web view.
        webView.setWebViewClient(new WebViewClient());
        TextView done = (TextView) findViewById(R.id.onboard_done);
        // Default label, replaced below only when the content names a done button.
        done.setText(R.string.get_started);
        if (content != null) {
            setTitle(content.title());
            if (content.doneButton() != null) {
                done.setText(content.doneButton());
            }
            if (content.url() != null) {
                webView.loadUrl(content.url());
            } else if (content.html() != null) {
                webView.loadData(content.html(), "text/html", "utf-8");
            }
        }
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hasBeenOnboarded.set(true);
                startActivity(new Intent(OldOnboardActivity.this, HomeActivity.class));
                finish();
            }
        });
    }

    @Override
    protected Object getActivityModule() {
        return new OldOnboardActivityModule();
    }
}
