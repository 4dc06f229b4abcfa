package com.drabenex.dndapp;

import android.Manifest;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenex.dndapp.activities.ActivityDashboard;
import com.drabenex.dndapp.activities.ActivityEnableBluetooth;
import com.drabenex.dndapp.activities.ActivityEnableLocation;
import com.drabenex.dndapp.helper.Constant;
import com.drabenex.dndapp.helper.Utility;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of every screen: the toolbar layout, preferences, Firestore and the shared steps towards
 * the dashboard.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * The location permissions asked for before the dashboard.
     */
    public static final String[] PERMISSIONS_STORAGE = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    public Utility mUtility;
    public FirebaseFirestore mFirebaseFirestordb;
    public NotificationManager mNotificationManager;
    public Toolbar mToolbar;
    public TextView mTextViewHeader;
    public ImageView mImageViewMenu, mImageViewRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUtility = new Utility(this);
        mFirebaseFirestordb = FirebaseFirestore.getInstance();
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    /**
     * Sets the base layout with its toolbar and inflates the screen's layout below it.
     */
    public ViewDataBinding putContentView(int layoutId) {
        setContentView(R.layout.activity_base);
        FrameLayout container = findViewById(R.id.activity_base_container);
        return DataBindingUtil.inflate(getLayoutInflater(), layoutId, container, true);
    }

    public void initToolbar() {
        mToolbar = findViewById(R.id.toolbar);
        mTextViewHeader = findViewById(R.id.toolbar_textview_header);
        mImageViewMenu = findViewById(R.id.toolbar_imageview_menu);
        mImageViewRight = findViewById(R.id.toolbar_imageview_right);
    }

    /**
     * Opens the dashboard as the new root of the task. While location access is not granted, any
     * screen but ActivityEnableLocation opens that screen first.
     */
    public void gotoDashboardAffinity() {
        Class<?> next = ActivityDashboard.class;
        if (!(this instanceof ActivityEnableLocation) && ContextCompat.checkSelfPermission(this, PERMISSIONS_STORAGE[0]) != PackageManager.PERMISSION_GRANTED) {
            next = ActivityEnableLocation.class;
        }
        Intent intent = new Intent(this, next);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void checkIfBluetoothIsEnabled() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {
            startActivity(new Intent(this, ActivityEnableBluetooth.class));
        }
    }

    /**
     * As the service's method: 0 when unknown (below API 23 or no policy access), 1 when the
     * filter is NONE or ALARMS, 2 for any other filter.
     */
    public int isDNDEnabled() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !mNotificationManager.isNotificationPolicyAccessGranted()) {
            return 0;
        }
        int filter = mNotificationManager.getCurrentInterruptionFilter();
        return filter == NotificationManager.INTERRUPTION_FILTER_NONE || filter == NotificationManager.INTERRUPTION_FILTER_ALARMS ? 1 : 2;
    }

    /**
     * Adds the user's document to "users" and keeps its id in pref_user_id. The flags come in the
     * order of UpdateUserDataToFireStore's, then location and first-time use.
     */
    public void addUserDataToFireStore(boolean hasCompletedDndConfiguration, boolean hasAllowNotification, boolean hasCompletedOnboarding,
                                       boolean hasAllowedLocation, boolean isFirstTimeUse) {
        Map<String, Object> user = new HashMap<>();
        user.put(Constant.HASCOMPLETED_CONFIG, hasCompletedDndConfiguration);
        user.put(Constant.HAS_ALLOWED_NOTIFICATION, hasAllowNotification);
        user.put(Constant.HASCOMPLETED_BOARDING, hasCompletedOnboarding);
        user.put(Constant.HAS_ALLOWED_LOCATION, hasAllowedLocation);
        user.put(Constant.ISFIRSTTIMEUSER, isFirstTimeUse);
        user.put(Constant.CREATED_AT, Timestamp.now());
        mFirebaseFirestordb.collection(Constant.USER_COLLECTION).add(user)
                .addOnSuccessListener(documentReference -> mUtility.writeSharedPreferencesString(Constant.PREF_USER_ID, documentReference.getId()));
    }

    /**
     * Flags in the callers' order: DND configuration done (auto DND on), notification-policy
     * access allowed, onboarding completed.
     */
    public void UpdateUserDataToFireStore(boolean hasCompletedDndConfiguration, boolean hasAllowNotification, boolean hasCompletedOnboarding,
                                          DocumentReference documentReference) {
        Map<String, Object> user = new HashMap<>();
        user.put(Constant.HASCOMPLETED_CONFIG, hasCompletedDndConfiguration);
        user.put(Constant.HAS_ALLOWED_NOTIFICATION, hasAllowNotification);
        user.put(Constant.HASCOMPLETED_BOARDING, hasCompletedOnboarding);
        user.put(Constant.UPDATED_AT, Timestamp.now());
        documentReference.update(user);
    }
}
