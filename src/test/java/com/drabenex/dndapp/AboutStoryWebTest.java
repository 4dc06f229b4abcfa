/*
 * Robolectric tests of the About list, whose rows start the story or the web activity with a link
 * and title, of the three-page story pager, and of the web activity. Each test opens its
 * activities through the Screens helpers and reads what they started from the activity's shadow.
 * The web test calls the page's WebChromeClient and WebViewClient callbacks directly, with request
 * building main-frame or sub-resource requests for onReceivedError.
 */
package com.drabenex.dndapp;

import static com.drabenex.dndapp.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.drabenex.dndapp.activities.ActivityAbout;
import com.drabenex.dndapp.activities.ActivityStory;
import com.drabenex.dndapp.activities.ActivityWebView;
import com.drabenex.dndapp.helper.Constant;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.time.Duration;

/** Jobs 9 to 11: About, the story and the web page. */
@RunWith(RobolectricTestRunner.class)
public class AboutStoryWebTest {

    @Test
    public void aboutRowsOpenTheStoryAndTheWebPages() {
        // next(about) is compared with the story activity's class name, so the story row must
        // start ActivityStory.
        ActivityAbout about = open(ActivityAbout.class);
        about.findViewById(R.id.activity_about_textview_story).performClick();
        assertEquals(ActivityStory.class.getName(), next(about));
        // The two arrays are parallel: row i must start the web activity with links[i] as
        // mStringLink and the row's own visible text as mStringTitle.
        int[] rows = {R.id.activity_about_textview_privacy, R.id.activity_about_textview_visit_web, R.id.activity_about_textview_youtube, R.id.activity_about_textview_other_app};
        String[] links = {Constant.PRIVACY_URL, Constant.VISITWEB_URL, Constant.YOUTUBE_URL, Constant.OTHER_APP_URL};
        for (int i = 0; i < rows.length; i++) {
            about.findViewById(rows[i]).performClick();
            // getNextStartedActivity takes the oldest recorded start off the queue, so each pass
            // reads the start its own click made.
            Intent intent = shadowOf(about).getNextStartedActivity();
            assertEquals(ActivityWebView.class.getName(), intent.getComponent().getClassName());
            assertEquals(links[i], intent.getStringExtra("mStringLink"));
            assertEquals(((TextView) about.findViewById(rows[i])).getText().toString(), intent.getStringExtra("mStringTitle"));
        }
        about.findViewById(R.id.activity_about_imageview_close).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void storyPagesOnAndTheLastButtonCloses() {
        ActivityStory story = open(ActivityStory.class);
        ViewPager pager = story.findViewById(R.id.activity_story_viewpager);
        TextView next = story.findViewById(R.id.activity_story_textview_next);
        // The adapter's three pages must match the three indicator tabs.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, ((TabLayout) story.findViewById(R.id.activity_story_tablayout_indicator)).getTabCount());
        // Page 0 is the pager's first child, whose text view must show the first story text.
        assertEquals(story.getString(R.string.text_story_one), ((TextView) pager.getChildAt(0).findViewById(R.id.raw_story_textview)).getText().toString());
        next.performClick();
        next.performClick();
        // Two clicks move from page 0 to page 2; a second of main-looper time runs the work posted
        // by the page change before the current item is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, pager.getCurrentItem());
        // On the last page the button reads Close but has not yet finished the activity; only the
        // third click does.
        assertEquals(story.getString(R.string.text_close), next.getText().toString());
        assertFalse(story.isFinishing());
        next.performClick();
        assertTrue(story.isFinishing());

        // A fresh story activity checks that the close icon finishes it without any paging.
        ActivityStory again = open(ActivityStory.class);
        again.findViewById(R.id.activity_story_dnd_imageview_close).performClick();
        assertTrue(again.isFinishing());
    }

    /** A request of the page itself (main frame) or of a part of it, for the privacy page. */
    private WebResourceRequest request(boolean mainFrame) {
        // The proxy answers every boolean method, such as isForMainFrame, with mainFrame, every
        // Uri method with the privacy link, and anything else with null.
        return (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{WebResourceRequest.class},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? mainFrame : method.getReturnType() == Uri.class ? Uri.parse(Constant.PRIVACY_URL) : null);
    }

    @Test
    public void webPageLoadsTheLinkSendsMailAndHidesOnError() {
        Intent intent = new Intent(app(), ActivityWebView.class).putExtra("mStringLink", Constant.PRIVACY_URL).putExtra("mStringTitle", "Privacy policy");
        ActivityWebView page = open(ActivityWebView.class, intent);
        WebView web = page.findViewById(R.id.activity_webview_webviewmain);
        // The link extra is loaded into the WebView on start, and the title bar shows the title
        // extra.
        assertEquals(Constant.PRIVACY_URL, shadowOf(web).getLastLoadedUrl());
        assertEquals("Privacy policy", ((TextView) page.findViewById(R.id.activity_webview_dnd_textview_title)).getText().toString());

        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        // A progress below 100 shows the latest dialog and a progress of 100 dismisses it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A mailto link is claimed by the client (true) and becomes an ACTION_SENDTO with the same
        // data instead of being loaded.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mailto:hello@vendor.example"));
        Intent mail = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:hello@vendor.example", mail.getDataString());
        // Any other link is loaded into the same WebView, as the last loaded URL shows.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, Constant.VISITWEB_URL);
        assertEquals(Constant.VISITWEB_URL, shadowOf(web).getLastLoadedUrl());

        // with no email app the link does nothing
        shadowOf(app()).checkActivities(true);
        // checkActivities(true) makes Robolectric throw ActivityNotFoundException for a start that
        // nothing resolves, so this passes only if the client handles that and still claims the
        // link; the flag is reset so later starts are not checked.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mailto:hello@vendor.example"));
        shadowOf(app()).checkActivities(false);

        // an image that fails leaves the page; the page failing hides it
        shadowOf(web).getWebViewClient().onReceivedError(web, request(false), null);
        assertEquals(View.VISIBLE, web.getVisibility());
        // A host-lookup failure with its error text, reported below with a main-frame request.
        WebResourceError error = new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        };
        shadowOf(web).getWebViewClient().onReceivedError(web, request(true), error);
        // A failing main frame sets the WebView to GONE.
        assertEquals(View.GONE, web.getVisibility());
        page.findViewById(R.id.activity_webview_dnd_imageview_back).performClick();
        // The back icon finishes the page.
        assertTrue(page.isFinishing());

        ActivityWebView untitled = open(ActivityWebView.class, new Intent(app(), ActivityWebView.class).putExtra("mStringLink", Constant.YOUTUBE_URL));
        // Without mStringTitle the title falls back to the app name.
        assertEquals(untitled.getString(R.string.app_name), ((TextView) untitled.findViewById(R.id.activity_webview_dnd_textview_title)).getText().toString());
    }
}
