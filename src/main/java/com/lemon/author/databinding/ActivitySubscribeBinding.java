package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrinia.ui.view.ShapeTextView;
import com.lemon.author.R;

import izq.gbr_2;
import izq.lk_2;

import lk.awq_2;
import lk.sce_2;

/**
 * Binding for activity_subscribe, with six required views under a LinearLayout root. An instance
 * exists only when all six are found.
 */
public final class ActivitySubscribeBinding implements lk_2 {
  @sce_2
  private final LinearLayout rootView;

  @sce_2
  public final ImageView ivClose;

  @sce_2
  public final RecyclerView rv;

  @sce_2
  public final TextView tou;

  @sce_2
  public final TextView tvPp;

  @sce_2
  public final TextView tvRestore;

  @sce_2
  public final ShapeTextView tvSubscribe;

  /**
   * Three parameters share the type TextView (tou, tvPp, tvRestore), so their order must match the
   * arguments in bind. A swap would compile but wire the wrong view.
   */
  private ActivitySubscribeBinding(@sce_2 LinearLayout rootView, @sce_2 ImageView ivClose,
      @sce_2 RecyclerView rv, @sce_2 TextView tou, @sce_2 TextView tvPp,
      @sce_2 TextView tvRestore, @sce_2 ShapeTextView tvSubscribe) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rv = rv;
    this.tou = tou;
    this.tvPp = tvPp;
    this.tvRestore = tvRestore;
    this.tvSubscribe = tvSubscribe;
  }

  @Override
  @sce_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @sce_2
  public static ActivitySubscribeBinding inflate(@sce_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @sce_2
  public static ActivitySubscribeBinding inflate(@sce_2 LayoutInflater inflater,
      @awq_2 ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root that bind expects.
    // Attaching is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @sce_2
  public static ActivitySubscribeBinding bind(@sce_2 View rootView) {
    // Looks up each required view; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = gbr_2.bqn(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = gbr_2.bqn(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tou;
      TextView tou = gbr_2.bqn(rootView, id);
      if (tou == null) {
        break missingId;
      }

      id = R.id.tv_pp;
      TextView tvPp = gbr_2.bqn(rootView, id);
      if (tvPp == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      TextView tvRestore = gbr_2.bqn(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.tv_subscribe;
      ShapeTextView tvSubscribe = gbr_2.bqn(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed. A root of another type throws
      // ClassCastException here.
      return new ActivitySubscribeBinding((LinearLayout) rootView, ivClose, rv, tou, tvPp,
          tvRestore, tvSubscribe);
    }
    // id holds the first failed lookup in field order. If tou and tv_restore are both absent, only
    // tou is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
