/*
 * First onboarding screen with its toolbar hidden; its Next button writes an initial user record
 * to Firestore and opens the second onboarding screen.
 */
package com.drabenex.dndapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drabenex.dndapp.BaseActivity;
import com.drabenex.dndapp.R;
import com.drabenex.dndapp.databinding.ActivityOnboardingOneBinding;

// class to display first screen of application
public class ActivityOnBoardingOne extends BaseActivity {
    ActivityOnboardingOneBinding mActivityOnboardingOneBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // putContentView returns the binding for the inflated layout, cast here to this screen's
        // type.
        mActivityOnboardingOneBinding = (ActivityOnboardingOneBinding) putContentView(R.layout.activity_onboarding_one);
        mActivityOnboardingOneBinding.setLifecycleOwner(this);
        // hide toolbar
        initToolbar();
        mToolbar.setVisibility(View.GONE);

        // create click listener for button next
        mActivityOnboardingOneBinding.activityOnboardingOneTextviewNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addUserDataToFireStore(false, false, false, false, true);
                Intent intent = new Intent(ActivityOnBoardingOne.this, ActivityOnBoardingTwo.class);
                // This screen is not finished, so Back from the second screen returns here.
                startActivity(intent);
            }
        });
    }
}
