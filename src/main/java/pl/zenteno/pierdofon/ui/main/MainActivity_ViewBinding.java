/*
 * Binds MainActivity's annotated views and clicks: the constructor looks up each required view,
 * fills the target's fields and attaches debouncing listeners that call onClickAnimation and
 * onClickTimer. unbind clears the fields and listeners and can run only once.
 */
package pl.zenteno.pierdofon.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.zenteno.pierdofon.R;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  public View animationClickView;

  public View timerClickView;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the message names both the field and the
    // method that rely on it.
    target.animationView = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_animation, "field 'animationView' and method 'onClickAnimation'"), R.id.iv_animation, "field 'animationView'", ImageView.class);
    animationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickAnimation();
      }
    });
    target.mainLayoutView = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'mainLayoutView'", RelativeLayout.class);
    target.darkBgView = Utils.findRequiredView(source, R.id.bg_dark, "field 'darkBgView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview_top_menu, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fab_timer, "method 'onClickTimer'");
    timerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickTimer();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.animationView = null;
    target.mainLayoutView = null;
    target.darkBgView = null;
    target.recyclerView = null;

    animationClickView.setOnClickListener(null);
    animationClickView = null;
    timerClickView.setOnClickListener(null);
    timerClickView = null;
  }
}
