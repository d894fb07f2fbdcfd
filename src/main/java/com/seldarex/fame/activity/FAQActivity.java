/*
 * Shows a FAQ page bundled in the app's assets inside a WebView. A progress bar is shown first and
 * hidden once the page finishes loading. onCreate binds the views with ButterKnife, sets up the
 * toolbar title and back action, and then calls init to start the load.
 */
package com.seldarex.fame.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldarex.fame.R;

public class FAQActivity extends AppCompatActivity {

    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.loading_progress)
    ProgressBar loading_progress;
    @BindView(R.id.tool_bar)
    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        // Binding has to follow setContentView so the annotated views exist in the hierarchy.
        ButterKnife.bind(this);

        loading_progress.setVisibility(View.VISIBLE);

        mToolbar.setBackgroundColor(getResources().getColor(R.color.color_others));
        TextView headerName = findViewById(R.id.headerName);
        ImageView itemHome = findViewById(R.id.item_home);
        headerName.setText(getString(R.string.str_faq_title));

        // Navigation closes this screen directly with finish rather than going through back
        // handling.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        init();
    }

    private void init() {

        webview.loadUrl("file:///android_asset/faq.html");
        webview.requestFocus();


        // The load's callbacks come on the UI thread after this method returns, so setting the
        // client right after loadUrl still catches onPageFinished and hides the progress bar.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                loading_progress.setVisibility(View.GONE);
            }
        });

    }


}
