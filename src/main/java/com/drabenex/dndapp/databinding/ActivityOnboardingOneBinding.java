/*
 * Holds typed references to the logo image, first label and next button of the
 * activity_onboarding_one layout, with no bindable variables. Static factories inflate
 * R.layout.activity_onboarding_one through ViewDataBinding.inflateInternal or attach to an
 * existing view through ViewDataBinding.bind; the forms without a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated forms that take one.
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

import com.drabenex.dndapp.R;
import com.drabenex.dndapp.views.TextViewRegular;
import com.drabenex.dndapp.views.TextViewSemiBold;

/**
 * Abstract so that the view lookup and ViewDataBinding's abstract hooks are supplied by a
 * subclass.
 */
public abstract class ActivityOnboardingOneBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView activityOnboardingOneImageviewLogo;

  @NonNull
  public final TextViewRegular activityOnboardingOneTextviewLblOne;

  @NonNull
  public final TextViewSemiBold activityOnboardingOneTextviewNextButton;

  /**
   * Views are stored in parameter order (logo, label, next button); the subclass must pass them in
   * that order.
   */
  protected ActivityOnboardingOneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView activityOnboardingOneImageviewLogo,
      TextViewRegular activityOnboardingOneTextviewLblOne,
      TextViewSemiBold activityOnboardingOneTextviewNextButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityOnboardingOneImageviewLogo = activityOnboardingOneImageviewLogo;
    this.activityOnboardingOneTextviewLblOne = activityOnboardingOneTextviewLblOne;
    this.activityOnboardingOneTextviewNextButton = activityOnboardingOneTextviewNextButton;
  }

  @NonNull
  public static ActivityOnboardingOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnboardingOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters and the tree is not added to
    // it.
    return (ActivityOnboardingOneBinding)ViewDataBinding.<ActivityOnboardingOneBinding>inflateInternal(inflater, R.layout.activity_onboarding_one, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityOnboardingOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in the default component and delegates to the two-argument form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnboardingOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and attachToRoot false give a detached root view.
    return (ActivityOnboardingOneBinding)ViewDataBinding.<ActivityOnboardingOneBinding>inflateInternal(inflater, R.layout.activity_onboarding_one, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityOnboardingOneBinding bind(@NonNull View view) {
    // Fills in the default component for an already inflated view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnboardingOneBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Resolves to the inherited three-argument ViewDataBinding.bind, using the layout id to check
    // the view's layout.
    return (ActivityOnboardingOneBinding)bind(bindingComponent, view, R.layout.activity_onboarding_one);
  }
}
