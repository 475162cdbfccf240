/*
 * Immutable entry data that PrankAdapter reads for the icon, the title and click handling.
 */
package pl.zenteno.pierdofon;

/**
 * One entry of the main menu strip: a hint with no id, a sound set with its sounds and animation
 * frames, or a screen to open.
 */
public final class MenuItem {
  public final String title;
  public final int id;
  public final int[] sounds;
  public final int[] frames;
  public final int icon;

  public MenuItem(String title) {
    // A hint gets id -1 and icon 0; PrankAdapter leaves ids below zero without a click listener.
    this(title, -1, 0);
  }

  public MenuItem(String title, int id, int icon) {
    this(title, id, null, null, icon);
  }

  public MenuItem(String title, int id, int[] sounds, int[] frames, int icon) {
    this.title = title;
    this.id = id;
    this.sounds = sounds;
    this.frames = frames;
    this.icon = icon;
  }
}
