/*
 * Holds typed references to the eighteen id'd views of the activity_insight layout (text labels
 * and values, a close image, a RecyclerView and a CircleProgressbar) and declares no bindable
 * variables. Static factories either inflate R.layout.activity_insight through
 * ViewDataBinding.inflateInternal or attach to an existing view through ViewDataBinding.bind. The
 * forms without a component argument pass DataBindingUtil.getDefaultComponent() to the deprecated
 * forms that take one. A concrete subclass looks the views up and passes them to the protected
 * constructor, which stores each in its final field.
 */
package com.drabenex.dndapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jackandphantom.circularprogressbar.CircleProgressbar;
import com.drabenex.dndapp.R;
import com.drabenex.dndapp.views.TextViewRegular;
import com.drabenex.dndapp.views.TextViewSemiBold;

/**
 * Abstract so that the view lookup and ViewDataBinding's abstract hooks are left to a subclass;
 * there is no variable setter to implement.
 */
public abstract class ActivityInsightBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView activityAboutImageviewClose;

  @NonNull
  public final TextViewRegular activityAboutTextviewAboutLbl;

  @NonNull
  public final TextViewSemiBold activityInsightDetails;

  @NonNull
  public final TextViewSemiBold activityInsightDeviceIdLbl;

  @NonNull
  public final TextViewSemiBold activityInsightJuceTimeLbl;

  @NonNull
  public final TextViewSemiBold activityInsightJuceTimeValue;

  @NonNull
  public final TextViewSemiBold activityInsightJuceTotalTimeLbl;

  @NonNull
  public final TextViewRegular activityInsightJuceTotalTimeValue;

  @NonNull
  public final TextViewSemiBold activityInsightLastMeeting;

  @NonNull
  public final TextViewSemiBold activityInsightMeetingTimeLbl;

  @NonNull
  public final TextViewSemiBold activityInsightMeetingTimeValue;

  /**
   * The only list view in the layout; its adapter and items are set outside this binding.
   */
  @NonNull
  public final RecyclerView activityInsightRecyclerviewMeetingEtailsList;

  @NonNull
  public final TextViewRegular activityInsightShowMore;

  @NonNull
  public final TextViewSemiBold activityInsightThisWeekLbl;

  @NonNull
  public final TextViewRegular activityInsightThisWeekValue;

  @NonNull
  public final TextViewSemiBold activityInsightTodayLbl;

  @NonNull
  public final TextViewRegular activityInsightTodayValue;

  /**
   * The one non-text, non-image view; it is stored like the others and given no value here.
   */
  @NonNull
  public final CircleProgressbar painterDashboardProgressbarAvgVolActivePainter;

  /**
   * Takes the eighteen views in alphabetical field order, which differs from the slot order the
   * subclass uses, so a reordered argument of the same type would still compile and bind the wrong
   * view.
   */
  protected ActivityInsightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView activityAboutImageviewClose,
      TextViewRegular activityAboutTextviewAboutLbl,
      TextViewSemiBold activityInsightDetails, TextViewSemiBold activityInsightDeviceIdLbl,
      TextViewSemiBold activityInsightJuceTimeLbl, TextViewSemiBold activityInsightJuceTimeValue,
      TextViewSemiBold activityInsightJuceTotalTimeLbl,
      TextViewRegular activityInsightJuceTotalTimeValue, TextViewSemiBold activityInsightLastMeeting,
      TextViewSemiBold activityInsightMeetingTimeLbl,
      TextViewSemiBold activityInsightMeetingTimeValue,
      RecyclerView activityInsightRecyclerviewMeetingEtailsList,
      TextViewRegular activityInsightShowMore, TextViewSemiBold activityInsightThisWeekLbl,
      TextViewRegular activityInsightThisWeekValue, TextViewSemiBold activityInsightTodayLbl,
      TextViewRegular activityInsightTodayValue,
      CircleProgressbar painterDashboardProgressbarAvgVolActivePainter) {
    // The super call must come first, so _localFieldCount reaches ViewDataBinding before any view
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityAboutImageviewClose = activityAboutImageviewClose;
    this.activityAboutTextviewAboutLbl = activityAboutTextviewAboutLbl;
    this.activityInsightDetails = activityInsightDetails;
    this.activityInsightDeviceIdLbl = activityInsightDeviceIdLbl;
    this.activityInsightJuceTimeLbl = activityInsightJuceTimeLbl;
    this.activityInsightJuceTimeValue = activityInsightJuceTimeValue;
    this.activityInsightJuceTotalTimeLbl = activityInsightJuceTotalTimeLbl;
    this.activityInsightJuceTotalTimeValue = activityInsightJuceTotalTimeValue;
    this.activityInsightLastMeeting = activityInsightLastMeeting;
    this.activityInsightMeetingTimeLbl = activityInsightMeetingTimeLbl;
    this.activityInsightMeetingTimeValue = activityInsightMeetingTimeValue;
    this.activityInsightRecyclerviewMeetingEtailsList = activityInsightRecyclerviewMeetingEtailsList;
    this.activityInsightShowMore = activityInsightShowMore;
    this.activityInsightThisWeekLbl = activityInsightThisWeekLbl;
    this.activityInsightThisWeekValue = activityInsightThisWeekValue;
    this.activityInsightTodayLbl = activityInsightTodayLbl;
    this.activityInsightTodayValue = activityInsightTodayValue;
    this.painterDashboardProgressbarAvgVolActivePainter = painterDashboardProgressbarAvgVolActivePainter;
  }

  @NonNull
  public static ActivityInsightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInsightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Root only supplies layout parameters unless attachToRoot is true, in which case the inflated
    // tree is also added to it.
    return (ActivityInsightBinding)ViewDataBinding.<ActivityInsightBinding>inflateInternal(inflater, R.layout.activity_insight, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityInsightBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in the default component and delegates to the two-argument form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInsightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and attachToRoot false give a detached root view for the caller to attach.
    return (ActivityInsightBinding)ViewDataBinding.<ActivityInsightBinding>inflateInternal(inflater, R.layout.activity_insight, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityInsightBinding bind(@NonNull View view) {
    // Fills in the default component for an already inflated view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInsightBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Resolves to the inherited three-argument ViewDataBinding.bind; the layout id states which
    // layout the view must come from.
    return (ActivityInsightBinding)bind(bindingComponent, view, R.layout.activity_insight);
  }
}
