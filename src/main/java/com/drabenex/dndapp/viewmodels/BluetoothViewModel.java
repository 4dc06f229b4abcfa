package com.drabenex.dndapp.viewmodels;

import androidx.lifecycle.ViewModel;

import com.drabenex.dndapp.activities.ActivityEnableBluetooth;

/**
 * View model for storing data retrieve form activies
 */

public class BluetoothViewModel extends ViewModel {

    private static final String CLASS_NAME = BluetoothViewModel.class.getSimpleName();

    /**
     * Null until SetActivity runs and again after reset; nothing in this class reads it.
     */
    private ActivityEnableBluetooth mActivityEnableBluetoothContext;

    public BluetoothViewModel() {

    }

    public void SetActivity(ActivityEnableBluetooth activityEnableBluetoothContext) {
        mActivityEnableBluetoothContext = activityEnableBluetoothContext;
    }

    /**
     * Method to reset any references and states to avoid memory lick
     */
    public void reset() {
        // Dropping the reference first lets the activity be collected; the System.gc call below is
        // only a request the runtime may ignore.
        mActivityEnableBluetoothContext = null;
        System.gc();
    }
}
