package com.drabenex.dndapp.viewmodels;

import androidx.lifecycle.ViewModel;

import com.drabenex.dndapp.activities.ActivityEnableLocation;

/**
 * View model for storing data retrieve form activies
 */

public class LocationViewModel extends ViewModel {

    private static final String CLASS_NAME = LocationViewModel.class.getSimpleName();

    private ActivityEnableLocation mActivityEnableLocationContext;

    public LocationViewModel() {

    }

    public void SetActivity(ActivityEnableLocation activityEnableLocationContext) {
        mActivityEnableLocationContext = activityEnableLocationContext;
    }

    /**
     * Method to reset any references and states to avoid memory lick
     */
    public void reset() {
        mActivityEnableLocationContext = null;
        System.gc();
    }
}
