/*
 * Second onboarding screen, whose Next button finishes onboarding once Bluetooth is available. If
 * the device has no Bluetooth adapter or it is already on, the completion happens at once.
 * Otherwise the system prompt to enable Bluetooth is shown and onActivityResult completes it when
 * the prompt returns. Completion stores the flag ActivitySplash reads to skip onboarding, updates
 * the stored user's Firestore record when there is one, and replaces this screen with the
 * dashboard.
 */
package com.drabenex.dndapp.activities;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.firestore.DocumentReference;
import com.drabenex.dndapp.BaseActivity;
import com.drabenex.dndapp.R;
import com.drabenex.dndapp.databinding.ActivityOnboardingTwoBinding;

public class ActivityOnBoardingTwo extends BaseActivity {
    /**
     * Request code that ties the Bluetooth enable prompt to its result in onActivityResult.
     */
    public static final int BLUETOOTH_REQUEST = 11;
    ActivityOnboardingTwoBinding mActivityOnboardingTwoBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityOnboardingTwoBinding = (ActivityOnboardingTwoBinding) putContentView(R.layout.activity_onboarding_two);
        mActivityOnboardingTwoBinding.setLifecycleOwner(this);
        // hide toolbar
        initToolbar();
        mToolbar.setVisibility(View.GONE);
        // set click listener on moving to next screen
        this.mActivityOnboardingTwoBinding.activityOnboardingTwoTextviewNextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                BluetoothAdapter mBluetoothAdapter = ((BluetoothManager) getSystemService(BLUETOOTH_SERVICE)).getAdapter();
                // getAdapter returns null on a device without Bluetooth, which is treated like
                // Bluetooth already on so onboarding can still end.
                if (mBluetoothAdapter == null || mBluetoothAdapter.isEnabled()) {
                    // "1" is the only value the splash screen treats as onboarding done.
                    ActivityOnBoardingTwo.this.mUtility.writeRememberSharedPreferencesString("is_first_time", "1");
                    if (ActivityOnBoardingTwo.this.mUtility.getAppPrefString("pref_user_id") != null && !ActivityOnBoardingTwo.this.mUtility.getAppPrefString("pref_user_id").equalsIgnoreCase("")) {
                        DocumentReference documentReference = mFirebaseFirestordb.collection("users").document(ActivityOnBoardingTwo.this.mUtility.getAppPrefString("pref_user_id"));
                        ActivityOnBoardingTwo.this.UpdateUserDataToFireStore(false, false, true, documentReference);
                    }
                    ActivityOnBoardingTwo.this.gotoDashboardAffinity();
                    ActivityOnBoardingTwo.this.finish();
                    return;
                }
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, BLUETOOTH_REQUEST);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The result code is not checked, so onboarding completes whether the user turned
        // Bluetooth on or declined.
        if (requestCode == BLUETOOTH_REQUEST) {
            mUtility.writeRememberSharedPreferencesString("is_first_time", "1");
            if (mUtility.getAppPrefString("pref_user_id") != null && !mUtility.getAppPrefString("pref_user_id").equalsIgnoreCase("")) {
                DocumentReference documentReference = mFirebaseFirestordb.collection("users").document(mUtility.getAppPrefString("pref_user_id"));
                UpdateUserDataToFireStore(false, false, true, documentReference);
            }
            gotoDashboardAffinity();
            finish();
        }
    }
}
