/*
 * Asks the user to turn Bluetooth on and opens the dashboard once it is. The allow button launches
 * the system enable request, and onActivityResult checks the adapter itself rather than the result
 * code. When Bluetooth is on it calls gotoDashboardAffinity and finishes this screen; otherwise it
 * launches the request again, so the screen keeps asking until Bluetooth is enabled.
 */
package com.drabenex.dndapp.activities;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.dndapp.BaseActivity;
import com.drabenex.dndapp.R;
import com.drabenex.dndapp.databinding.ActivityEnableBluetoothBinding;
import com.drabenex.dndapp.viewmodels.BluetoothViewModel;

public class ActivityEnableBluetooth extends BaseActivity {

    private static final String CLASS_NAME = ActivityEnableBluetooth.class.getSimpleName();
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Request code that onActivityResult matches to the enable request; results for any other code
     * are ignored.
     */
    public static final int BLUETOOTH_REQUEST = 11;
    ActivityEnableBluetoothBinding mActivityEnableBluetoothBinding;
    private BluetoothViewModel mBluetoothViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityEnableBluetoothBinding = (ActivityEnableBluetoothBinding) putContentView(R.layout.activity_enable_bluetooth);
        mBluetoothViewModel = new ViewModelProvider(this).get(BluetoothViewModel.class);
        mBluetoothViewModel.SetActivity(this);
        mActivityEnableBluetoothBinding.setBluetoothviewmodel(mBluetoothViewModel);
        mActivityEnableBluetoothBinding.setLifecycleOwner(this);
        initToolbar();
        mToolbar.setVisibility(View.GONE);
        mActivityEnableBluetoothBinding.activityEnableBluetoothAllowButton.setOnClickListener(view -> startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), BLUETOOTH_REQUEST));

        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // finish() only schedules the close, so the listener set above stays attached until the
        // screen is gone.
        if (mBluetoothAdapter == null) {
            Toast.makeText(this, "Bluetooth is not available", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent resultdata) {
        super.onActivityResult(requestCode, resultCode, resultdata);
        switch (requestCode) {
            case BLUETOOTH_REQUEST:
                // A null adapter is treated like an enabled one, so the request is never
                // relaunched on a device without Bluetooth; a refused request re-prompts at once.
                if (mBluetoothAdapter == null || mBluetoothAdapter.isEnabled()) {
                    gotoDashboardAffinity();
                    finish();
                } else {
                    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(intent, BLUETOOTH_REQUEST);
                }
                break;
        }
    }
}
