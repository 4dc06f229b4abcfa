/*
 * Holds typed references to the five views of the activity_enable_location layout and one bindable
 * LocationViewModel slot, and offers static inflate and bind factories. Each factory either
 * inflates R.layout.activity_enable_location through ViewDataBinding.inflateInternal or attaches
 * to an existing view through ViewDataBinding.bind. The forms without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated forms that take one. The concrete
 * subclass hands the views to the protected constructor and implements the model setter.
 */
package com.drabenex.dndapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenex.dndapp.R;
import com.drabenex.dndapp.viewmodels.LocationViewModel;
import com.drabenex.dndapp.views.TextViewRegular;

/**
 * Abstract so that a subclass supplies setLocationviewmodel and the view lookup; the public view
 * fields are final and fixed once constructed.
 */
public abstract class ActivityEnableLocationBinding extends ViewDataBinding {
  @NonNull
  public final TextViewRegular activityEnableLocationAllowButton;

  @NonNull
  public final TextViewRegular activityEnableLocationContent;

  @NonNull
  public final TextViewRegular activityEnableLocationDoItLaterLbl;

  @NonNull
  public final AppCompatImageView activityEnableLocationImg;

  @NonNull
  public final TextViewRegular activityEnableLocationTitle;

  /**
   * Starts null and is written only by the subclass setter, so getLocationviewmodel returns null
   * until a model has been set.
   */
  @Bindable
  protected LocationViewModel mLocationviewmodel;

  /**
   * The views are stored in parameter order (allow button, content, later label, image, title);
   * two arguments of the same type swapped would still compile but wire the wrong view.
   */
  protected ActivityEnableLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewRegular activityEnableLocationAllowButton,
      TextViewRegular activityEnableLocationContent,
      TextViewRegular activityEnableLocationDoItLaterLbl,
      AppCompatImageView activityEnableLocationImg, TextViewRegular activityEnableLocationTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityEnableLocationAllowButton = activityEnableLocationAllowButton;
    this.activityEnableLocationContent = activityEnableLocationContent;
    this.activityEnableLocationDoItLaterLbl = activityEnableLocationDoItLaterLbl;
    this.activityEnableLocationImg = activityEnableLocationImg;
    this.activityEnableLocationTitle = activityEnableLocationTitle;
  }

  public abstract void setLocationviewmodel(@Nullable LocationViewModel locationviewmodel);

  @Nullable
  public LocationViewModel getLocationviewmodel() {
    return mLocationviewmodel;
  }

  @NonNull
  public static ActivityEnableLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEnableLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters and the inflated tree is not
    // added to it.
    return (ActivityEnableLocationBinding)ViewDataBinding.<ActivityEnableLocationBinding>inflateInternal(inflater, R.layout.activity_enable_location, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityEnableLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEnableLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and attachToRoot false mean the returned binding's root view has no parent
    // yet.
    return (ActivityEnableLocationBinding)ViewDataBinding.<ActivityEnableLocationBinding>inflateInternal(inflater, R.layout.activity_enable_location, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityEnableLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEnableLocationBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Resolves to the inherited three-argument ViewDataBinding.bind, not this class's overload;
    // the layout id names the layout the existing view must come from.
    return (ActivityEnableLocationBinding)bind(bindingComponent, view, R.layout.activity_enable_location);
  }
}
