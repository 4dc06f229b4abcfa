/*
 * Wraps a Context for the app's string preferences, runtime permission checks, the location
 * prompt, one reusable progress dialog and conversions of the stored date texts. Preference reads
 * and writes go through two named files, both private to the app. The parsing helpers all go
 * through parse and format, which turn a failed parse into null and a null date into "", so those
 * callers get "", "0" or 0 instead of an exception. ShowProgress and HideProgress share the one
 * dialog held in mProgressDialog, and HideProgress has nothing to dismiss until ShowProgress has
 * run.
 */
package com.drabenex.dndapp.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.drabenex.dndapp.R;
import com.drabenex.dndapp.databinding.RawProgressLayoutBinding;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Preferences, permissions, location settings, the progress dialog and the date texts of the
 * stored documents.
 */
public class Utility {
    /**
     * The stored date text, as the service writes it.
     */
    private static final String DATE_PATTERN = "MMMM dd, yyyy 'at' hh:mm:ss aaa 'UTC'XXX";
    /**
     * One text per day, so that equal days compare equal.
     */
    private static final String DAY_PATTERN = "dd-MM-yyyy";
    /**
     * Context behind every preference, system-service, inflation and activity-start call, and the
     * owner of the progress Dialog.
     */
    private final Context mContext;
    /**
     * Built on the first ShowProgress and reused afterwards, so the layout is inflated once per
     * Utility; HideProgress dismisses it but never clears it.
     */
    private Dialog mProgressDialog;

    public Utility(Context context) {
        mContext = context;
    }

    /**
     * Returns "" for a missing key, as the service's getPrefValue does.
     */
    public String getAppPrefString(String key) {
        // Both preference files are opened with MODE_PRIVATE, so only this app can read them.
        return mContext.getSharedPreferences(Constant.PREFS_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public void writeSharedPreferencesString(String key, String value) {
        write(Constant.PREFS_NAME, key, value);
    }

    /**
     * The remember reader and writer use PREFS_NAME_REMEMBER, while the other pair use PREFS_NAME.
     */
    public String getAppRememberPrefString(String key) {
        return mContext.getSharedPreferences(Constant.PREFS_NAME_REMEMBER, Context.MODE_PRIVATE).getString(key, "");
    }

    public void writeRememberSharedPreferencesString(String key, String value) {
        write(Constant.PREFS_NAME_REMEMBER, key, value);
    }

    private void write(String name, String key, String value) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // apply updates the in-memory values at once and writes the file in the background, so a
        // read right after this call already sees the new value.
        editor.apply();
    }

    /**
     * True when all are granted; otherwise asks for the missing ones with request code 1.
     */
    public boolean verifyPermissions(Activity activity, String[] permissions) {
        // Only permissions not yet granted are collected: given two permissions of which one is
        // granted, the system is asked for just the other.
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        // The answer arrives later in the activity's onRequestPermissionsResult with code 1, so
        // false here means pending, not refused.
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 1);
        return false;
    }

    public boolean isSDK23() {
        // API 23 is the level from which dangerous permissions are granted at run time.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Asks in the app to turn location on, when it is off, leading to the system setting.
     */
    public void displayLocationSettingsRequest(Activity activity) {
        // No dialog is built when either provider is already on.
        if (!isLocationServiceEnabled()) {
            // Turn on opens the system location settings through openGpsEnableSetting; Not now has
            // no listener and only dismisses the dialog.
            new AlertDialog.Builder(activity)
                    .setMessage(R.string.text_location_request)
                    .setPositiveButton(R.string.text_turn_on, (dialog, which) -> openGpsEnableSetting())
                    .setNegativeButton(R.string.text_not_now, null)
                    .show();
        }
    }

    public void openGpsEnableSetting() {
        mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    public boolean isLocationServiceEnabled() {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // Either the GPS or the network provider being on counts as enabled.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public void printData(String str) {
        System.out.println(str);
    }

    private static Date parse(String pattern, String date) {
        try {
            // Locale.ENGLISH keeps month names and the AM/PM marker parseable whatever the device
            // language, and a new formatter per call means no SimpleDateFormat is shared between
            // threads.
            return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(date);
        } catch (ParseException | NullPointerException e) {
            // A null text makes parse throw NullPointerException and a malformed one
            // ParseException; both become null.
            return null;
        }
    }

    private static String format(String pattern, Date date) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
    }

    /**
     * Whole seconds from start to end, as text; "0" when either does not parse.
     */
    public String printDifferenceInSeconds(String startDate, String endDate) {
        Date start = parse(DATE_PATTERN, startDate);
        Date end = parse(DATE_PATTERN, endDate);
        if (start == null || end == null) {
            return "0";
        }
        // Example: a start at 10:00:00 AM and an end at 10:01:30 AM with the same offset are 90000
        // ms apart, giving "90"; the division drops leftover milliseconds.
        return String.valueOf((end.getTime() - start.getTime()) / 1000);
    }

    public String printSecondsDifference(String startDate, String endDate) {
        return printJuceTime(printDifferenceInSeconds(startDate, endDate));
    }

    /**
     * Seconds as hours, minutes and seconds: "3725" gives "01:02:05".
     */
    public String printJuceTime(String seconds) {
        long total = Long.parseLong(seconds);
        // Hours do not wrap at a day: 90000 seconds gives "25:00:00". Long.parseLong throws on
        // text that is not a whole number.
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", total / 3600, total / 60 % 60, total % 60);
    }

    public String getJuceTime(String seconds) {
        return printJuceTime(seconds);
    }

    public String parseDateToddMMyyyy(String date) {
        // A stored date text becomes its DAY_PATTERN day, or "" when it does not parse.
        return format(DAY_PATTERN, parse(DATE_PATTERN, date));
    }

    public String getCurrentFormatedTime() {
        // Today in the device's default time zone, in the same day text as the stored days.
        return format(DAY_PATTERN, new Date());
    }

    public String getWeekAgoDate() {
        Calendar calendar = Calendar.getInstance();
        // Moving DAY_OF_YEAR back by seven lets Calendar carry across month and year starts.
        calendar.add(Calendar.DAY_OF_YEAR, -7);
        return format(DAY_PATTERN, calendar.getTime());
    }

    /**
     * The start of the given day in milliseconds; 0 when it does not parse.
     */
    public long getDateInMilisDDMMYYYY(String day) {
        Date date = parse(DAY_PATTERN, day);
        // The parsed time is midnight of that day in the device's default time zone.
        return date == null ? 0 : date.getTime();
    }

    public String getFormattedDateHeader(String date) {
        return format("EEEE, MMMM dd, yyyy", parse(DATE_PATTERN, date));
    }

    public String getFormattedDate(String date) {
        return format("hh:mm aaa", parse(DATE_PATTERN, date));
    }

    public void ShowProgress(boolean isCancelable) {
        if (mProgressDialog == null) {
            // A null parent with attachToRoot false gives the layout's root unattached, ready to
            // be the dialog's content.
            RawProgressLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.raw_progress_layout, null, false);
            mProgressDialog = new Dialog(mContext);
            mProgressDialog.setContentView(binding.getRoot());
        }
        // Applied on every call, so a reused dialog takes the cancelable flag of the latest
        // request.
        mProgressDialog.setCancelable(isCancelable);
        // Repeated calls while showing change only the flag and never stack dialogs.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void HideProgress() {
        // Does nothing before the first ShowProgress or when the dialog is already hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
