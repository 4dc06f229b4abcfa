/*
 * Data-binding class for the progress layout: the constructor stores the layout's
 * LottieAnimationView once, so callers reach the animation without a findViewById lookup.
 */
package com.drabenex.dndapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Typed handle to the animation view of R.layout.raw_progress_layout.
 */
public abstract class RawProgressLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView rawProgressLayoutAnimationview;

  protected RawProgressLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView rawProgressLayoutAnimationview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rawProgressLayoutAnimationview = rawProgressLayoutAnimationview;
  }
}
