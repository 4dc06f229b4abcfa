package com.drabenex.dndapp.viewmodels;

import androidx.lifecycle.ViewModel;

import com.drabenex.dndapp.activities.ActivityDashboard;

/**
 * View model for storing data retrieve form activies
 */

public class DashboardViewModel extends ViewModel {

    private static final String CLASS_NAME = DashboardViewModel.class.getSimpleName();

    private ActivityDashboard mActivityDashboardContext;

    public DashboardViewModel() {

    }

    public void SetActivity(ActivityDashboard activityDashboardContext) {
        mActivityDashboardContext = activityDashboardContext;
    }

    /**
     * Method to reset any references and states to avoid memory lick
     */
    public void reset() {
        mActivityDashboardContext = null;
        System.gc();
    }
}
