/*
 * Holds a typed reference to the second onboarding layout's next button, its only view with an id.
 * The constructor stores it as passed after the superclass takes the component, root and field
 * count.
 */
package com.drabenex.dndapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.drabenex.dndapp.views.TextViewSemiBold;

/**
 * Typed handles to the id-bearing views of R.layout.activity_onboarding_two.
 */
public abstract class ActivityOnboardingTwoBinding extends ViewDataBinding {
  @NonNull
  public final TextViewSemiBold activityOnboardingTwoTextviewNextButton;

  protected ActivityOnboardingTwoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewSemiBold activityOnboardingTwoTextviewNextButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityOnboardingTwoTextviewNextButton = activityOnboardingTwoTextviewNextButton;
  }
}
