/*
 * Screen that asks the user to turn on location, then hands over to the dashboard. The Allow
 * button and the permission-result callback run the same sequence. They confirm permissions, raise
 * the system location prompt (a settings request on SDK 23 and up, the GPS settings page
 * otherwise), and leave for the dashboard only if location is already on when checked. The Do it
 * later link skips all of that, updates the signed-in user's Firestore record, and goes to the
 * dashboard. The layout is bound to a LocationViewModel that is given this activity before
 * binding.
 */
package com.drabenex.dndapp.activities;

import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.firestore.DocumentReference;
import com.drabenex.dndapp.BaseActivity;
import com.drabenex.dndapp.R;
import com.drabenex.dndapp.databinding.ActivityEnableLocationBinding;
import com.drabenex.dndapp.viewmodels.LocationViewModel;

public class ActivityEnableLocation extends BaseActivity {
    private static final String CLASS_NAME = ActivityEnableLocation.class.getSimpleName();
    ActivityEnableLocationBinding mActivityEnableLocationBinding;
    private BluetoothAdapter mBluetoothAdapter;
    private LocationViewModel mLocationViewModel;
    /**
     * Recomputed from scratch on every permission result, so a denial in an earlier result does
     * not carry over.
     */
    private boolean isPermissionDenied = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mActivityEnableLocationBinding = (ActivityEnableLocationBinding) putContentView(R.layout.activity_enable_location);
        this.mLocationViewModel = new ViewModelProvider(this).get(LocationViewModel.class);
        this.mLocationViewModel.SetActivity(this);
        this.mActivityEnableLocationBinding.setLocationviewmodel(this.mLocationViewModel);
        // set lifecycle owner of the binding
        this.mActivityEnableLocationBinding.setLifecycleOwner(this);
        initToolbar();
        this.mToolbar.setVisibility(View.GONE);
        this.mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        this.mActivityEnableLocationBinding.activityEnableLocationAllowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Verify if permission is enabled or disabled
                if (ActivityEnableLocation.this.mUtility.verifyPermissions(ActivityEnableLocation.this, PERMISSIONS_STORAGE)) {
                    // Location is checked straight after the prompt is raised, so if it is still
                    // off the screen stays open and the user must tap Allow again to move on.
                    if (ActivityEnableLocation.this.mUtility.isSDK23()) {
                        ActivityEnableLocation.this.mUtility.displayLocationSettingsRequest(ActivityEnableLocation.this);
                    } else {
                        ActivityEnableLocation.this.mUtility.openGpsEnableSetting();
                    }
                    if (ActivityEnableLocation.this.mUtility.isLocationServiceEnabled()) {
                        ActivityEnableLocation.this.mUtility.printData("Location Enabled");
                        ActivityEnableLocation.this.gotoDashboardAffinity();
                        ActivityEnableLocation.this.finish();
                    }
                }
            }
        });
        this.mActivityEnableLocationBinding.activityEnableLocationDoItLaterLbl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Firestore is updated only when a non-empty user id is stored; the dashboard
                // opens either way.
                if (ActivityEnableLocation.this.mUtility.getAppPrefString("pref_user_id") != null && !ActivityEnableLocation.this.mUtility.getAppPrefString("pref_user_id").equalsIgnoreCase("")) {
                    DocumentReference documentReference = mFirebaseFirestordb.collection("users").document(ActivityEnableLocation.this.mUtility.getAppPrefString("pref_user_id"));
                    ActivityEnableLocation.this.UpdateUserDataToFireStore(false, false, true, documentReference);
                }
                ActivityEnableLocation.this.gotoDashboardAffinity();
                ActivityEnableLocation.this.finish();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled; any other code is ignored.
        switch (requestCode) {
            case 1:
                // Runs before the grant results are read, whatever the user chose.
                checkIfBluetoothIsEnabled();
                this.isPermissionDenied = false;
                // One denied entry is enough: results of {GRANTED, DENIED} set the flag and
                // nothing else happens. Empty arrays, as when the request is cancelled, leave it
                // false and the flow goes on.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        this.isPermissionDenied = true;
                        break;
                    }
                }
                if (!this.isPermissionDenied) {
                    // If the permissions still fail verification here, the user goes straight to
                    // the dashboard without the location prompt.
                    if (this.mUtility.verifyPermissions(this, PERMISSIONS_STORAGE)) {
                        if (this.mUtility.isSDK23()) {
                            this.mUtility.displayLocationSettingsRequest(this);
                        } else {
                            this.mUtility.openGpsEnableSetting();
                        }
                        if (this.mUtility.isLocationServiceEnabled()) {
                            this.mUtility.printData("Location Enabled");
                            gotoDashboardAffinity();
                            finish();
                            return;
                        }
                        // Location is still off, so the user stays on this screen.
                        return;
                    }
                    gotoDashboardAffinity();
                    finish();
                    this.mUtility.printData("Location Enabled");
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
