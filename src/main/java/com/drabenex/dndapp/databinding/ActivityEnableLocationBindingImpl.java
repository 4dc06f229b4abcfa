/*
 * Concrete binding for activity_enable_location: a static table gives each id'd view a slot,
 * mapBindings fills a slot array from the inflated tree, and the constructor casts the slots into
 * the parent's typed fields. A long of dirty bits, guarded by the instance lock, records pending
 * work: invalidateAll sets it and schedules a rebind, hasPendingBindings tests it and
 * executeBindings clears it. Variable id 3 is routed to the LocationViewModel setter.
 */
package com.drabenex.dndapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drabenex.dndapp.R;

public class ActivityEnableLocationBindingImpl extends ActivityEnableLocationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts, so there is no include table.
        sIncludes = null;
        // Slot 0 is kept for the root ConstraintLayout, so the five id'd views take slots 1 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.activity_enable_location_title, 1);
        sViewsWithIds.put(R.id.activity_enable_location_content, 2);
        sViewsWithIds.put(R.id.activity_enable_location_img, 3);
        sViewsWithIds.put(R.id.activity_enable_location_allow_button, 4);
        sViewsWithIds.put(R.id.activity_enable_location_do_it_later_lbl, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Every bit is set at creation; the constructor's invalidateAll then replaces the value with
     * 0x2L.
     */
    private long mDirtyFlags = -1L;

    public ActivityEnableLocationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 6 slots (root plus five views) before the private constructor reads
        // them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityEnableLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 4, the allow
        // button, is passed first and slot 1, the title, last.
        super(bindingComponent, root, 0
            , (com.drabenex.dndapp.views.TextViewRegular) bindings[4]
            , (com.drabenex.dndapp.views.TextViewRegular) bindings[2]
            , (com.drabenex.dndapp.views.TextViewRegular) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.drabenex.dndapp.views.TextViewRegular) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the root layout before setRootTag attaches this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the only bit set here; any non-zero value makes hasPendingBindings
                // return true.
                mDirtyFlags = 0x2L;
        }
        // Called outside the lock so scheduling does not hold the binding's monitor.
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
        // 3 is the variable id of locationviewmodel
        if (3 == variableId) {
            setLocationviewmodel((com.drabenex.dndapp.viewmodels.LocationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLocationviewmodel(@Nullable com.drabenex.dndapp.viewmodels.LocationViewModel Locationviewmodel) {
        // Stores the model in the field that getLocationviewmodel returns.
        this.mLocationviewmodel = Locationviewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the parent is 0, so no observed field can report a
        // change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step means a request made after this point sets
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
