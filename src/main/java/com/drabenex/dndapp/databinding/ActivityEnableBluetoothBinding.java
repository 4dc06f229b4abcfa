/*
 * Holds a typed reference to the Bluetooth screen layout's only id-bearing view, its allow button,
 * and a bindable BluetoothViewModel slot that only the subclass sets.
 */
package com.drabenex.dndapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.drabenex.dndapp.viewmodels.BluetoothViewModel;
import com.drabenex.dndapp.views.TextViewRegular;

/**
 * Typed handles to the id-bearing views of R.layout.activity_enable_bluetooth, plus the one
 * bindable BluetoothViewModel variable.
 */
public abstract class ActivityEnableBluetoothBinding extends ViewDataBinding {
  @NonNull
  public final TextViewRegular activityEnableBluetoothAllowButton;

  @Bindable
  protected BluetoothViewModel mBluetoothviewmodel;

  /**
   * Passes the component, root and local field count up, then keeps the allow button as given.
   */
  protected ActivityEnableBluetoothBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewRegular activityEnableBluetoothAllowButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityEnableBluetoothAllowButton = activityEnableBluetoothAllowButton;
  }

  /**
   * Abstract; the subclass stores the model, and null is allowed.
   */
  public abstract void setBluetoothviewmodel(@Nullable BluetoothViewModel bluetoothviewmodel);
}
