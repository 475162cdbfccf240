// Stand-in for the consent service's consent screen (not served here): accept stores the consent
// and answers RESULT_OK, decline answers RESULT_CANCELED.
package pl.interia.rodo;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RodoActivity extends Activity {
  public Button accept;
  public Button decline;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LinearLayout layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    layout.setBackgroundColor(getColor(RodoAppConnector.INSTANCE.config.color));
    TextView text = new TextView(this);
    text.setText("Zgoda na przetwarzanie danych");
    text.setTextColor(Color.WHITE);
    accept = new Button(this);
    accept.setText("Akceptuję");
    accept.setOnClickListener(v -> {
      RodoAppConnector.prefs(this).edit().putBoolean("consent", true).apply();
      setResult(RESULT_OK);
      finish();
    });
    decline = new Button(this);
    decline.setText("Nie zgadzam się");
    decline.setOnClickListener(v -> finish());
    layout.addView(text);
    layout.addView(accept);
    layout.addView(decline);
    setContentView(layout);
  }
}
