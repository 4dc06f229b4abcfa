/*
 * Holds typed references to the dashboard layout's eight views that carry ids, plus one bindable
 * DashboardViewModel slot. A subclass finds the views in the inflated tree and passes them to the
 * constructor, which stores each in a final field. Because the fields are final, each reference
 * stays fixed for the life of the binding.
 */
package com.drabenex.dndapp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.drabenex.dndapp.viewmodels.DashboardViewModel;
import com.drabenex.dndapp.views.TextViewRegular;
import com.drabenex.dndapp.views.TextViewSemiBold;

/**
 * Typed handles to the id-bearing views of R.layout.activity_dashboard, plus the one
 * bindable DashboardViewModel variable.
 */
public abstract class ActivityDashboardBinding extends ViewDataBinding {
  @NonNull
  public final TextViewSemiBold activityDashboardAllowButton;

  @NonNull
  public final LinearLayout activityDashboardDndPermitHolder;

  @NonNull
  public final LinearLayout activityDashboardDndStatusHolder;

  @NonNull
  public final AppCompatImageView activityDashboardImg;

  @NonNull
  public final SwitchCompat activityDashboardSwitchDnd;

  @NonNull
  public final TextViewSemiBold activityDashboardTextviewDistnaceValue;

  @NonNull
  public final TextViewRegular activityDashboardTextviewDndPersonalize;

  @NonNull
  public final TextViewRegular activityEnableLbl;

  @Bindable
  protected DashboardViewModel mDashboardviewmodel;

  /**
   * The superclass takes the binding component, the root view and the count of observed local
   * fields. The eight views follow in field order and are stored as passed, without checks.
   */
  protected ActivityDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewSemiBold activityDashboardAllowButton,
      LinearLayout activityDashboardDndPermitHolder,
      LinearLayout activityDashboardDndStatusHolder,
      AppCompatImageView activityDashboardImg,
      SwitchCompat activityDashboardSwitchDnd,
      TextViewSemiBold activityDashboardTextviewDistnaceValue,
      TextViewRegular activityDashboardTextviewDndPersonalize,
      TextViewRegular activityEnableLbl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityDashboardAllowButton = activityDashboardAllowButton;
    this.activityDashboardDndPermitHolder = activityDashboardDndPermitHolder;
    this.activityDashboardDndStatusHolder = activityDashboardDndStatusHolder;
    this.activityDashboardImg = activityDashboardImg;
    this.activityDashboardSwitchDnd = activityDashboardSwitchDnd;
    this.activityDashboardTextviewDistnaceValue = activityDashboardTextviewDistnaceValue;
    this.activityDashboardTextviewDndPersonalize = activityDashboardTextviewDndPersonalize;
    this.activityEnableLbl = activityEnableLbl;
  }

  /**
   * Abstract so that the subclass decides how the value is kept; null is allowed.
   */
  public abstract void setDashboardviewmodel(@Nullable DashboardViewModel dashboardviewmodel);
}
