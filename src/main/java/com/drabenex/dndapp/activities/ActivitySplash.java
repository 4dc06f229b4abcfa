package com.drabenex.dndapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.drabenex.dndapp.BaseActivity;
import com.drabenex.dndapp.R;
import com.drabenex.dndapp.databinding.ActivitySplashBinding;

public class ActivitySplash extends BaseActivity {
    ActivitySplashBinding mActivitySplashBinding;
    int intAnimationTime = 2000;
    Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivitySplashBinding = (ActivitySplashBinding) putContentView(R.layout.activity_splash);
        initToolbar();
        mToolbar.setVisibility(View.GONE);
        // After a 3 second delay the stored flag picks the next screen. Only "1", matched ignoring
        // case, opens the dashboard; any other value, or none, starts onboarding. Leaving the
        // splash before then cancels it in onDestroy.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                /** Check here if is first time login or not */
                if (ActivitySplash.this.mUtility.getAppRememberPrefString("is_first_time") != null && !ActivitySplash.this.mUtility.getAppRememberPrefString("is_first_time").equalsIgnoreCase("")) {
                    if (ActivitySplash.this.mUtility.getAppRememberPrefString("is_first_time").equalsIgnoreCase("1")) {
                        /** User has already completed the onboarding */
                        Intent intent = new Intent(ActivitySplash.this, ActivityDashboard.class);
                        ActivitySplash.this.startActivity(intent);
                        // Finishing keeps back navigation from returning to the splash screen.
                        ActivitySplash.this.finish();
                    } else {
                        Intent intent = new Intent(ActivitySplash.this, ActivityOnBoardingOne.class);
                        ActivitySplash.this.startActivity(intent);
                        ActivitySplash.this.finish();
                    }
                } else {
                    /** We presume that the user has not used the application before */
                    Intent intent = new Intent(ActivitySplash.this, ActivityOnBoardingOne.class);
                    ActivitySplash.this.startActivity(intent);
                    ActivitySplash.this.finish();
                }
            }
        }, 3000L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
    }
}
