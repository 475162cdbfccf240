/*
 * Implemented by the main screen; PrankAdapter calls it with the tapped item's id.
 */
package pl.zenteno.pierdofon;

/**
 * What the menu strip asks of the main screen.
 */
public interface MainCallbacks {
  void onMenuItemClick(int id);
}
