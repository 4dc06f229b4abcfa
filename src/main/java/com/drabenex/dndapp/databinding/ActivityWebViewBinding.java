/*
 * Holds typed references to the web-view screen layout's four id-bearing views: the back icon, the
 * close icon, the title text and the WebView itself. The constructor passes the component, root
 * and field count to the superclass and stores each view as given.
 */
package com.drabenex.dndapp.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.drabenex.dndapp.views.TextViewSemiBold;

/**
 * Typed handles to the id-bearing views of R.layout.activity_web_view.
 */
public abstract class ActivityWebViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView activityWebviewDndImageviewBack;

  @NonNull
  public final AppCompatImageView activityWebviewDndImageviewClose;

  @NonNull
  public final TextViewSemiBold activityWebviewDndTextviewTitle;

  @NonNull
  public final WebView activityWebviewWebviewmain;

  /**
   * Parameter order is back, close, title, web view. The two image views share a type, so swapping
   * their arguments still compiles but exchanges the two fields.
   */
  protected ActivityWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView activityWebviewDndImageviewBack,
      AppCompatImageView activityWebviewDndImageviewClose,
      TextViewSemiBold activityWebviewDndTextviewTitle,
      WebView activityWebviewWebviewmain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityWebviewDndImageviewBack = activityWebviewDndImageviewBack;
    this.activityWebviewDndImageviewClose = activityWebviewDndImageviewClose;
    this.activityWebviewDndTextviewTitle = activityWebviewDndTextviewTitle;
    this.activityWebviewWebviewmain = activityWebviewWebviewmain;
  }
}
