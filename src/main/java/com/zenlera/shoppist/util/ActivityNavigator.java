/*
 * Static helpers around Activity. They build and read the loader mode bundle, start activities
 * with an optional "data" bundle and scale-up animation, start speech recognition, tint the status
 * bar with the dark primary colour, and finish one activity or the whole affinity.
 */
package com.zenlera.shoppist.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;
import android.view.WindowManager;

import com.zenlera.shoppist.preferences.settings.AppSettings;

/**
 * Starts and closes screens, themes their windows and builds the loaders' mode arguments
 * (1 for a first load that shows progress, 0 for a quiet reload).
 */
public final class ActivityNavigator {

    /**
     * Bundle key shared by createLoaderArgs and getLoaderMode.
     */
    private static final String LOADER_MODE = "loader_mode";

    private ActivityNavigator() {
    }

    public static Bundle createLoaderArgs(int mode) {
        Bundle args = new Bundle();
        args.putInt(LOADER_MODE, mode);
        return args;
    }

    public static int getLoaderMode(Bundle args) {
        // Null args and a missing key both give 0.
        return args == null ? 0 : args.getInt(LOADER_MODE, 0);
    }

    public static void startActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    public static void startActivity(Activity activity, Class<?> activityClass, View view, Bundle data) {
        // A negative request code makes the start behave as a plain startActivity.
        startActivity(activity, activityClass, -1, view, data);
    }

    /**
     * Starts activityClass for a result under requestCode (-1: no result) with data as its "data"
     * extra, scaling up from view when one is given.
     */
    public static void startActivity(Activity activity, Class<?> activityClass, int requestCode, View view, Bundle data) {
        Intent intent = new Intent(activity, activityClass);
        if (data != null) {
            intent.putExtra("data", data);
        }
        // The new screen grows from the view's full bounds, for example a 200 × 80 rectangle for a
        // 200 × 80 view. Without a view, options stay null and the default animation runs.
        Bundle options = view == null ? null : ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0,
                view.getWidth(), view.getHeight()).toBundle();
        ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
    }

    public static void startVoiceRecognition(Activity activity, String prompt, int requestCode) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        if (prompt != null) {
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, prompt);
        }
        // Starts nothing when no installed app handles speech recognition, so no result arrives
        // for requestCode.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static void applyTheme(Activity activity) {
        setStatusBarColor(activity, AppSettings.getPrimaryDarkColor());
    }

    public static void setStatusBarColor(Activity activity, int color) {
        // The flag is required for the window to draw the status bar colour.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }

    public static void navigateBack(Activity activity) {
        activity.finish();
    }

    public static void closeApp(Activity activity) {
        // Finishes this activity and all activities below it in the task with the same affinity.
        activity.finishAffinity();
    }
}
