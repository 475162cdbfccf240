/*
 * Static tables of raw sound and drawable frame resources: twelve sets, each with two sounds and
 * two frames, gathered into sounds and frames, whose outer index is the set's id.
 */
package pl.zenteno.pierdofon;

/**
 * The sounds and animation frames of each sound set; sounds and frames are indexed by the menu id.
 */
public final class SoundAssets {
  /**
   * Each set's sound and frame arrays are read by the same id, so a set added here needs an entry
   * at the same position in both tables below.
   */
  public static final int[] pierdSound = {R.raw.pierd_1, R.raw.pierd_2};
  public static final int[] pierdFrames = {R.drawable.anim_pierd_1, R.drawable.anim_pierd_2};
  public static final int[] smiechSound = {R.raw.smiech_1, R.raw.smiech_2};
  public static final int[] smiechFrames = {R.drawable.anim_smiech_1, R.drawable.anim_smiech_2};
  public static final int[] dzieckoSound = {R.raw.dziecko_1, R.raw.dziecko_2};
  public static final int[] dzieckoFrames = {R.drawable.anim_dziecko_1, R.drawable.anim_dziecko_2};
  public static final int[] piesSound = {R.raw.pies_1, R.raw.pies_2};
  public static final int[] piesFrames = {R.drawable.anim_pies_1, R.drawable.anim_pies_2};
  public static final int[] skloSound = {R.raw.sklo_1, R.raw.sklo_2};
  public static final int[] skloFrames = {R.drawable.anim_sklo_1, R.drawable.anim_sklo_2};
  public static final int[] kotSound = {R.raw.kot_1, R.raw.kot_2};
  public static final int[] kotFrames = {R.drawable.anim_kot_1, R.drawable.anim_kot_2};
  public static final int[] kichanieSound = {R.raw.kichanie_1, R.raw.kichanie_2};
  public static final int[] kichanieFrames = {R.drawable.anim_kichanie_1, R.drawable.anim_kichanie_2};
  public static final int[] krzykSound = {R.raw.krzyk_1, R.raw.krzyk_2};
  public static final int[] krzykFrames = {R.drawable.anim_krzyk_1, R.drawable.anim_krzyk_2};
  public static final int[] komarSound = {R.raw.komar_1, R.raw.komar_2};
  public static final int[] komarFrames = {R.drawable.anim_komar_1, R.drawable.anim_komar_2};
  public static final int[] bekSound = {R.raw.bek_1, R.raw.bek_2};
  public static final int[] bekFrames = {R.drawable.anim_bek_1, R.drawable.anim_bek_2};
  public static final int[] zygSound = {R.raw.zyg_1, R.raw.zyg_2};
  public static final int[] zygFrames = {R.drawable.anim_zyg_1, R.drawable.anim_zyg_2};
  public static final int[] fajerwerkiSound = {R.raw.fajerwerki_1, R.raw.fajerwerki_2};
  public static final int[] fajerwerkiFrames = {R.drawable.anim_fajerwerki_1, R.drawable.anim_fajerwerki_2};

  /**
   * Order sets the id: pierd is 0, the set shown on start because soundsId defaults to 0, and kot
   * is 5, so menu id 5 plays kot; with the hint first in the strip, that item sits at adapter
   * position 6.
   */
  public static final int[][] sounds = {pierdSound, smiechSound, dzieckoSound, piesSound, skloSound, kotSound, kichanieSound, krzykSound, komarSound, bekSound, zygSound, fajerwerkiSound};
  /**
   * Must stay in step with sounds entry for entry; TimerController.attach reads frames[soundsId]
   * and onAnimationTap reads sounds[soundsId], so a shorter table throws for high ids.
   */
  public static final int[][] frames = {pierdFrames, smiechFrames, dzieckoFrames, piesFrames, skloFrames, kotFrames, kichanieFrames, krzykFrames, komarFrames, bekFrames, zygFrames, fajerwerkiFrames};
}
