/*
 * Binds MenuItem entries to item_menu rows in a RecyclerView; the list and callbacks are fixed at
 * construction, and each row looks up its item by position on bind.
 */
package pl.zenteno.pierdofon.ui.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import pl.zenteno.pierdofon.MainCallbacks;
import pl.zenteno.pierdofon.MenuItem;
import pl.zenteno.pierdofon.R;

/**
 * The menu strip: each item shows its icon and title, and a tap on an item with an id tells the
 * callbacks.
 */
public class PrankAdapter extends RecyclerView.Adapter<PrankAdapter.Holder> {
  private final List<MenuItem> items;
  private final MainCallbacks callbacks;

  public PrankAdapter(List<MenuItem> items, MainCallbacks callbacks) {
    this.items = items;
    this.callbacks = callbacks;
  }

  /** The adapter position of the item with the given id, or -1. */
  public int scrollPositionFor(int id) {
    // A linear scan that returns the first match, so duplicate ids resolve to the earliest; with
    // the hint at 0, id 5 is found at position 6.
    for (int i = 0; i < items.size(); i++) {
      if (items.get(i).id == id) {
        return i;
      }
    }
    return -1;
  }

  @Override
  public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu, parent, false));
  }

  @Override
  public void onBindViewHolder(Holder holder, int position) {
    MenuItem item = items.get(position);
    holder.icon.setImageResource(item.icon);
    holder.title.setText(item.title);
    // Setting null for ids below zero also drops a listener left over from a recycled row; the
    // lambda captures the item, so a click reports that item's id.
    holder.itemView.setOnClickListener(item.id < 0 ? null : v -> callbacks.onMenuItemClick(item.id));
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  static final class Holder extends RecyclerView.ViewHolder {
    final ImageView icon;
    final TextView title;

    Holder(View view) {
      super(view);
      // Views are looked up once per holder and reused on every bind.
      icon = view.findViewById(R.id.iv_menu_icon);
      title = view.findViewById(R.id.tv_menu_title);
    }
  }
}
