/*
 * Concrete binding for activity_insight with no variables: sViewsWithIds gives the eighteen id'd
 * views slots 1 to 18, mapBindings fills a 19-slot array from the root view, and the constructor
 * casts each slot into the parent's typed fields, keeping slot 0 as the root NestedScrollView. A
 * dirty-flag long guarded by the instance lock tracks pending work: invalidateAll sets it and
 * requests a rebind, hasPendingBindings tests it for non-zero and executeBindings takes and clears
 * it.
 */
package com.drabenex.dndapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drabenex.dndapp.R;

public class ActivityInsightBindingImpl extends ActivityInsightBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts, so there is no include table.
        sIncludes = null;
        // Slot numbers here decide which array index the constructor later casts; a view added to
        // the layout needs a new slot and a larger count in mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.activity_about_textview_about_lbl, 1);
        sViewsWithIds.put(R.id.activity_about_imageview_close, 2);
        sViewsWithIds.put(R.id.activity_insight_juce_total_time_lbl, 3);
        sViewsWithIds.put(R.id.activity_insight_juce_total_time_value, 4);
        sViewsWithIds.put(R.id.activity_insight_this_week_lbl, 5);
        sViewsWithIds.put(R.id.activity_insight_this_week_value, 6);
        sViewsWithIds.put(R.id.activity_insight_today_lbl, 7);
        sViewsWithIds.put(R.id.activity_insight_today_value, 8);
        sViewsWithIds.put(R.id.activity_insight_last_meeting, 9);
        sViewsWithIds.put(R.id.activity_insight_device_id_lbl, 10);
        sViewsWithIds.put(R.id.painter_dashboard_progressbar_avg_vol_active_painter, 11);
        sViewsWithIds.put(R.id.activity_insight_meeting_time_value, 12);
        sViewsWithIds.put(R.id.activity_insight_meeting_time_lbl, 13);
        sViewsWithIds.put(R.id.activity_insight_juce_time_value, 14);
        sViewsWithIds.put(R.id.activity_insight_juce_time_lbl, 15);
        sViewsWithIds.put(R.id.activity_insight_details, 16);
        sViewsWithIds.put(R.id.activity_insight_recyclerview_meeting_etails_list, 17);
        sViewsWithIds.put(R.id.activity_insight_show_more, 18);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Every bit is set at creation; the constructor's invalidateAll then replaces the value with
     * 0x1L.
     */
    private long mDirtyFlags = -1L;

    public ActivityInsightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: slot 0 for the root plus the eighteen mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityInsightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order: the first is slot 2, the close image,
        // the second slot 1, the about label, and the progress bar from slot 11 comes last.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.drabenex.dndapp.views.TextViewRegular) bindings[1]
            , (com.drabenex.dndapp.views.TextViewSemiBold) bindings[16]
            , (com.drabenex.dndapp.views.TextViewSemiBold) bindings[10]
            , (com.drabenex.dndapp.views.TextViewSemiBold) bindings[15]
            , (com.drabenex.dndapp.views.TextViewSemiBold) bindings[14]
            , (com.drabenex.dndapp.views.TextViewSemiBold) bindings[3]
            , (com.drabenex.dndapp.views.TextViewRegular) bindings[4]
            , (com.drabenex.dndapp.views.TextViewSemiBold) bindings[9]
            , (com.drabenex.dndapp.views.TextViewSemiBold) bindings[13]
            , (com.drabenex.dndapp.views.TextViewSemiBold) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (com.drabenex.dndapp.views.TextViewRegular) bindings[18]
            , (com.drabenex.dndapp.views.TextViewSemiBold) bindings[5]
            , (com.drabenex.dndapp.views.TextViewRegular) bindings[6]
            , (com.drabenex.dndapp.views.TextViewSemiBold) bindings[7]
            , (com.drabenex.dndapp.views.TextViewRegular) bindings[8]
            , (com.jackandphantom.circularprogressbar.CircleProgressbar) bindings[11]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag on the root scroll view before setRootTag attaches this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only bit used; any non-zero value marks the binding as pending.
                mDirtyFlags = 0x1L;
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
        // No id is checked, so every call, whatever the id, returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step means a later invalidateAll sets fresh bits
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
