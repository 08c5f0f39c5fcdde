package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lemon.author.R;
import com.lemon.author.layout.TitleBarLayout;

import izq.gbr_2;
import izq.lk_2;

import lk.awq_2;
import lk.sce_2;

/**
 * Binding for activity_recently_delete with a LinearLayout root. It is built only when rv,
 * titleBar and tvTip all exist.
 */
public final class ActivityRecentlyDeleteBinding implements lk_2 {
  @sce_2
  private final LinearLayout rootView;

  @sce_2
  public final RecyclerView rv;

  @sce_2
  public final TitleBarLayout titleBar;

  @sce_2
  public final TextView tvTip;

  private ActivityRecentlyDeleteBinding(@sce_2 LinearLayout rootView, @sce_2 RecyclerView rv,
      @sce_2 TitleBarLayout titleBar, @sce_2 TextView tvTip) {
    this.rootView = rootView;
    this.rv = rv;
    this.titleBar = titleBar;
    this.tvTip = tvTip;
  }

  @Override
  @sce_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @sce_2
  public static ActivityRecentlyDeleteBinding inflate(@sce_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @sce_2
  public static ActivityRecentlyDeleteBinding inflate(@sce_2 LayoutInflater inflater,
      @awq_2 ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not parent, reaches bind. Attaching
    // happens by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_recently_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @sce_2
  public static ActivityRecentlyDeleteBinding bind(@sce_2 View rootView) {
    // Looks up each required view; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.rv;
      RecyclerView rv = gbr_2.bqn(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = gbr_2.bqn(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = gbr_2.bqn(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new ActivityRecentlyDeleteBinding((LinearLayout) rootView, rv, titleBar, tvTip);
    }
    // getResourceName returns "package:type/entry", so a missing tv_tip is reported with a name
    // ending in "id/tv_tip".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
