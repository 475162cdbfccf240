/*
 * A process-wide singleton flag that apply sets and isHuawei reads; before any apply it is false.
 */
package pl.zenteno.pierdofon;

import android.app.Application;

/**
 * Keeps which mobile services the build runs on, for the consent and ad targeting that depend on it.
 */
public final class ConsentManager {
  public static final ConsentManager INSTANCE = new ConsentManager();
  private boolean huawei;

  public void apply(Application app, boolean huawei) {
    this.huawei = huawei;
  }

  public boolean isHuawei() {
    return huawei;
  }
}
