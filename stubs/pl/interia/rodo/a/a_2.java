// Stand-in for the consent screen service's configuration builder (not served here).
package pl.interia.rodo.a;

import android.content.Context;

import pl.interia.rodo.RodoAppConnector;

public class a_2 {
  public Context context;
  public int color;
  public RodoAppConnector.RodoClient client;
  public boolean dynamicBoard;

  public a_2 g(Context context) {
    this.context = context;
    return this;
  }

  public a_2 e(int colorRes) {
    this.color = colorRes;
    return this;
  }

  public a_2 d(RodoAppConnector.RodoClient client) {
    this.client = client;
    return this;
  }

  public a_2 b(boolean dynamicBoard) {
    this.dynamicBoard = dynamicBoard;
    return this;
  }

  public a_2 c() {
    return this;
  }
}
