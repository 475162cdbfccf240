/*
 * A static screen that inflates activity_about; newIntent builds the explicit intent that opens
 * it, which the settings menu item starts.
 */
package pl.zenteno.pierdofon.ui.aboutApp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import pl.zenteno.pierdofon.R;

/**
 * Shows the app's name and version.
 */
public class AboutAppActivity extends AppCompatActivity {
  public static Intent newIntent(Context context) {
    return new Intent(context, AboutAppActivity.class);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_about);
  }
}
