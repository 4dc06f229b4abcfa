/*
 * Shows a single web page whose title and URL arrive as the intent extras mStringTitle and
 * mStringLink. The toolbar is hidden in favour of the layout's own back button; the close button
 * is wired the same way but kept hidden. The WebView runs with JavaScript on and keeps every
 * navigation inside itself except mailto links. It shows a progress indicator while loading and
 * hides itself when the main page fails to load.
 */
package com.drabenex.dndapp.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.drabenex.dndapp.BaseActivity;
import com.drabenex.dndapp.R;
import com.drabenex.dndapp.databinding.ActivityWebViewBinding;
import com.drabenex.dndapp.helper.Utility;

public class ActivityWebView extends BaseActivity {
    ActivityWebViewBinding mActivityWebViewBinding;
    private String mStringLink;
    private String mStringTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate; both are overwritten from the intent below, where a missing
        // extra leaves null.
        this.mStringTitle = "";
        this.mStringLink = "";
        super.onCreate(savedInstanceState);
        mActivityWebViewBinding = (ActivityWebViewBinding) putContentView(R.layout.activity_web_view);
        initToolbar();
        mToolbar.setVisibility(View.GONE);
        this.mStringTitle = getIntent().getStringExtra("mStringTitle");
        this.mStringLink = getIntent().getStringExtra("mStringLink");
        // A new Utility bound to this activity replaces the inherited one, and the progress
        // indicator calls below go through it.
        this.mUtility = new Utility(this);
        if (this.mStringTitle == null || this.mStringTitle.equalsIgnoreCase("")) {
            this.mActivityWebViewBinding.activityWebviewDndTextviewTitle.setText(getResources().getString(R.string.app_name));
        } else {
            this.mActivityWebViewBinding.activityWebviewDndTextviewTitle.setText(this.mStringTitle);
        }
        this.mActivityWebViewBinding.activityWebviewDndImageviewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityWebView.this.onBackPressed();
            }
        });
        // The close button is hidden but keeps a listener, so showing it is enough to make it
        // work.
        this.mActivityWebViewBinding.activityWebviewDndImageviewClose.setVisibility(View.GONE);
        this.mActivityWebViewBinding.activityWebviewDndImageviewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityWebView.this.onBackPressed();
            }
        });
        setWebViewData();
    }

    private void setWebViewData() {
        // The WebViewClient is installed before loading so MyBrowser handles links from the first
        // page.
        this.mActivityWebViewBinding.activityWebviewWebviewmain.setWebViewClient(new MyBrowser());
        startWebView(this.mStringLink);
        this.mActivityWebViewBinding.activityWebviewWebviewmain.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The indicator is shown on each update below 100, for example at 10 and again at
                // 60, and hidden once at 100.
                if (newProgress < 100) {
                    ActivityWebView.this.mUtility.ShowProgress(true);
                }
                if (newProgress == 100) {
                    ActivityWebView.this.mUtility.HideProgress();
                }
            }
        });
    }

    private void startWebView(String link) {
        this.mActivityWebViewBinding.activityWebviewWebviewmain.getSettings().setLoadsImagesAutomatically(true);
        this.mActivityWebViewBinding.activityWebviewWebviewmain.getSettings().setJavaScriptEnabled(true);
        this.mActivityWebViewBinding.activityWebviewWebviewmain.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        this.mActivityWebViewBinding.activityWebviewWebviewmain.loadUrl(link);
    }

    /**
     * Inner, non-static class so it can reach the activity for starting intents and hiding the
     * WebView.
     */
    private class MyBrowser extends WebViewClient {
        private MyBrowser() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(@NonNull WebView view, @NonNull String url) {
            // mailto links go to an email app through ACTION_SENDTO rather than into the WebView.
            if (url.startsWith("mailto:")) {
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                try {
                    ActivityWebView.this.startActivity(emailIntent);
                } catch (ActivityNotFoundException e) {
                    // No email app on the device: the link does nothing.
                    e.printStackTrace();
                }
                return true;
            }
            // Every other URL is loaded in this same WebView, and returning true stops the default
            // handling, so links never open an outside browser.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView webView, @NonNull WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(webView, request, error);
            // A load error of the page itself hides the whole WebView; one of an image or script
            // within it does not.
            if (request.isForMainFrame()) {
                ActivityWebView.this.mActivityWebViewBinding.activityWebviewWebviewmain.setVisibility(View.GONE);
            }
        }
    }
}
