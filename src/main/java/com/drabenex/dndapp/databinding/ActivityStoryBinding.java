/*
 * Holds typed references to the story layout's four id-bearing views: the close icon, the
 * tab-indicator strip, the next button and the view pager. The constructor passes the component,
 * root and field count up, then stores the views in field order. That order differs from the order
 * of their slots in the implementing class.
 */
package com.drabenex.dndapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.drabenex.dndapp.views.TextViewSemiBold;
import com.google.android.material.tabs.TabLayout;

/**
 * Typed handles to the id-bearing views of R.layout.activity_story.
 */
public abstract class ActivityStoryBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView activityStoryDndImageviewClose;

  @NonNull
  public final TabLayout activityStoryTablayoutIndicator;

  @NonNull
  public final TextViewSemiBold activityStoryTextviewNext;

  @NonNull
  public final ViewPager activityStoryViewpager;

  /**
   * Each argument is stored as given, without a null check.
   */
  protected ActivityStoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView activityStoryDndImageviewClose,
      TabLayout activityStoryTablayoutIndicator,
      TextViewSemiBold activityStoryTextviewNext,
      ViewPager activityStoryViewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityStoryDndImageviewClose = activityStoryDndImageviewClose;
    this.activityStoryTablayoutIndicator = activityStoryTablayoutIndicator;
    this.activityStoryTextviewNext = activityStoryTextviewNext;
    this.activityStoryViewpager = activityStoryViewpager;
  }
}
