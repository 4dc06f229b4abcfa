/*
 * Sets up the About screen: its close icon goes back, the story row opens ActivityStory, and four
 * rows each open one of Constant's web addresses in ActivityWebView, titled with the row's own
 * text.
 */
package com.drabenex.dndapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.drabenex.dndapp.BaseActivity;
import com.drabenex.dndapp.R;
import com.drabenex.dndapp.helper.Constant;

/**
 * About screen, opened from the dashboard's menu icon: the story and the web pages of Constant.
 */
public class ActivityAbout extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the about layout directly rather than through putContentView, so this screen does
        // not sit inside the base toolbar frame.
        setContentView(R.layout.activity_about);
        findViewById(R.id.activity_about_imageview_close).setOnClickListener(view -> onBackPressed());
        findViewById(R.id.activity_about_textview_story).setOnClickListener(view -> startActivity(new Intent(this, ActivityStory.class)));
        openLinkOnClick(R.id.activity_about_textview_privacy, Constant.PRIVACY_URL);
        openLinkOnClick(R.id.activity_about_textview_visit_web, Constant.VISITWEB_URL);
        openLinkOnClick(R.id.activity_about_textview_youtube, Constant.YOUTUBE_URL);
        openLinkOnClick(R.id.activity_about_textview_other_app, Constant.OTHER_APP_URL);
    }

    /**
     * The row opens the link in ActivityWebView under the row's own text.
     */
    private void openLinkOnClick(int rowId, String link) {
        TextView row = findViewById(rowId);
        // The title is read from the row when it is tapped, so a changed row text carries over;
        // the link is fixed when the listener is set.
        row.setOnClickListener(view -> {
            Intent intent = new Intent(this, ActivityWebView.class);
            intent.putExtra("mStringLink", link);
            intent.putExtra("mStringTitle", row.getText().toString());
            startActivity(intent);
        });
    }
}
