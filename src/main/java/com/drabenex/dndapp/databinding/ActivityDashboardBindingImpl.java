/*
 * Finds the dashboard layout's views and hands them to ActivityDashboardBinding. A static table
 * maps each view id to a slot in the array that mapBindings fills from the inflated tree, with
 * slot 0 being the root. The constructor casts each slot to its field's type. A long of dirty
 * flags, guarded by this object's lock, records pending work: invalidateAll sets it and asks for a
 * rebind, and executeBindings clears it.
 */
package com.drabenex.dndapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drabenex.dndapp.R;

public class ActivityDashboardBindingImpl extends ActivityDashboardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Fills slots 1 to 8 of the bindings array. For example,
        // R.id.activity_dashboard_allow_button maps to 6, so bindings[6] becomes
        // activityDashboardAllowButton.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.activity_dashboard_img, 1);
        sViewsWithIds.put(R.id.activity_enable_lbl, 2);
        sViewsWithIds.put(R.id.activity_dashboard_textview_distnace_value, 3);
        sViewsWithIds.put(R.id.activity_dashboard_switch_dnd, 4);
        sViewsWithIds.put(R.id.activity_dashboard_dnd_permit_holder, 5);
        sViewsWithIds.put(R.id.activity_dashboard_allow_button, 6);
        sViewsWithIds.put(R.id.activity_dashboard_dnd_status_holder, 7);
        sViewsWithIds.put(R.id.activity_dashboard_textview_dnd_personalize, 8);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityDashboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.drabenex.dndapp.views.TextViewSemiBold) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (com.drabenex.dndapp.views.TextViewSemiBold) bindings[3]
            , (com.drabenex.dndapp.views.TextViewRegular) bindings[8]
            , (com.drabenex.dndapp.views.TextViewRegular) bindings[2]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the root's layout tag; setRootTag then links the root view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This binding's full-rebind bit is 0x2, where the bindings with no variable use
                // 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted and cast to DashboardViewModel, so a value of another
        // type throws ClassCastException; any other id returns false.
        if (2 == variableId) {
            setDashboardviewmodel((com.drabenex.dndapp.viewmodels.DashboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDashboardviewmodel(@Nullable com.drabenex.dndapp.viewmodels.DashboardViewModel Dashboardviewmodel) {
        // Stores the model without marking anything dirty or requesting a rebind.
        this.mDashboardviewmodel = Dashboardviewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the flags under the lock, so hasPendingBindings reports false
        // afterwards; no view is written here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
