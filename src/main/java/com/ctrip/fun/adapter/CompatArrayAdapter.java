/*
 * Extends ArrayAdapter so that addAll also works below API 11, where the platform adapter has no
 * addAll. There it adds items one at a time with notification paused, then sends a single
 * notification. The platform keeps its notify flag private, so the class mirrors it in its own
 * field, updated by setNotifyOnChange and notifyDataSetChanged.
 */
package com.ctrip.fun.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.widget.ArrayAdapter;

import java.util.Collection;
import java.util.List;

/**
 * 一个兼容android API < 11的ArrayAdapter;
 * 
 */
public class CompatArrayAdapter<T> extends ArrayAdapter<T> {
  /**
   * Mirror of the platform's notify-on-change flag, read by addAll so the caller's setting can be
   * restored afterwards.
   */
  private boolean   notifyOnChange = true;

  public CompatArrayAdapter(Context context, int textViewResourceId) {
    super(context, textViewResourceId);
  }

  public CompatArrayAdapter(Context context,
                            int resource,
                            int textViewResourceId) {
    super(context, resource, textViewResourceId);
  }

  public CompatArrayAdapter(Context context,
                            int resource,
                            int textViewResourceId,
                            List<T> objects) {
    super(context, resource, textViewResourceId, objects);
  }

  public CompatArrayAdapter(Context context,
                            int resource,
                            int textViewResourceId,
                            T[] objects) {
    super(context, resource, textViewResourceId, objects);
  }

  public CompatArrayAdapter(Context context,
                            int textViewResourceId,
                            List<T> objects) {
    super(context, textViewResourceId, objects);
  }

  public CompatArrayAdapter(Context context, int textViewResourceId, T[] objects) {
    super(context, textViewResourceId, objects);
  }

  @Override
  public void notifyDataSetChanged() {
    super.notifyDataSetChanged();
    // Matches the platform adapter, which turns automatic notification back on after an explicit
    // notify.
    notifyOnChange = true;
  }

  @Override
  public void setNotifyOnChange(boolean notifyOnChange) {
    this.notifyOnChange = notifyOnChange;
    super.setNotifyOnChange(notifyOnChange);
  }

  @SuppressLint("NewApi")
  @Override
  public void addAll(Collection<? extends T> collection) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
      // Example: with the flag true, adding three items sends no per-item notifications, then one
      // notifyDataSetChanged; with it false, nothing is notified and the flag stays false.
      boolean notify = notifyOnChange;
      setNotifyOnChange(false);
      for (T item : collection) {
        add(item);
      }
      setNotifyOnChange(notify);
      if (notify) {
        notifyDataSetChanged();
      }
    } else {
      super.addAll(collection);
    }
  }
}
