/*
 * Shows a long snackbar whose action opens the app's store page. On Android 13 and later it then
 * launches the notification permission request, but only if the request has never been made and
 * the permission is not granted.
 */
package pl.zenteno.pierdofon;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

/**
 * Asks the user to rate the app, and asks once for the notification permission that the
 * timer's sound needs when it is missing.
 */
public final class ReviewPrompt {
  public static final ReviewPrompt INSTANCE = new ReviewPrompt();
  public void show(View container, Activity activity, ActivityResultLauncher<String[]> permissionLauncher) {
    Snackbar.make(container, R.string.review_prompt, Snackbar.LENGTH_LONG)
        .setAction(R.string.review_action, v -> activity.startActivity(new Intent(Intent.ACTION_VIEW,
            Uri.parse("market://details?id=" + activity.getPackageName()))))
        .show();
    // Reads the same package-named preferences file the rest of the app uses, so the asked flag
    // persists across screens and restarts.
    SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        && !prefs.getBoolean("PERMISSION_ASKED", false)
        && ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS)
        != PackageManager.PERMISSION_GRANTED) {
      // The flag is written before the request, so even a denied or dismissed request is never
      // repeated; apply saves it asynchronously.
      prefs.edit().putBoolean("PERMISSION_ASKED", true).apply();
      permissionLauncher.launch(new String[] {Manifest.permission.POST_NOTIFICATIONS});
    }
  }
}
