/*
 * The Builder takes the ApplicationGraph, and inject fills MainActivity's timerController from
 * that graph's preferences.
 */
package pl.zenteno.pierdofon;

import pl.zenteno.pierdofon.ui.main.MainActivity;

/**
 * Gives the main screen what it needs from the app's graph.
 */
public final class AppComponent {
  private final ApplicationGraph graph;

  private AppComponent(ApplicationGraph graph) {
    this.graph = graph;
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(MainActivity activity) {
    // Each call builds a new TimerController, so in-memory selection state does not carry over
    // between injections; graph must have been set on the Builder.
    activity.timerController = new TimerController(graph.getSharedPreferences());
  }

  public static final class Builder {
    private ApplicationGraph graph;

    public Builder graph(ApplicationGraph graph) {
      this.graph = graph;
      return this;
    }

    public AppComponent build() {
      return new AppComponent(graph);
    }
  }
}
