package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lemon.author.R;
import com.lemon.author.layout.DigitCodeLayout;
import com.lemon.author.layout.ProgressTextLayout;

import izq.gbr_2;
import izq.lk_2;

import lk.awq_2;
import lk.sce_2;

/**
 * Binding for one R.layout.item_account row, whose root must be a FrameLayout.
 */
public final class ItemAccountBinding implements lk_2 {
  @sce_2
  private final FrameLayout rootView;

  @sce_2
  public final View itemDivider;

  @sce_2
  public final TextView itemTvExpireTime;

  @sce_2
  public final ImageView ivIcon;

  @sce_2
  public final DigitCodeLayout layoutDigits;

  @sce_2
  public final LinearLayout layoutExpireTime;

  /**
   * This is the same object as rootView, not a separate child view.
   */
  @sce_2
  public final FrameLayout layoutRoot;

  @sce_2
  public final ProgressTextLayout ring;

  @sce_2
  public final TextView tvAccount;

  @sce_2
  public final TextView tvCopy;

  @sce_2
  public final TextView tvService;

  private ItemAccountBinding(@sce_2 FrameLayout rootView, @sce_2 View itemDivider,
      @sce_2 TextView itemTvExpireTime, @sce_2 ImageView ivIcon,
      @sce_2 DigitCodeLayout layoutDigits, @sce_2 LinearLayout layoutExpireTime,
      @sce_2 FrameLayout layoutRoot, @sce_2 ProgressTextLayout ring,
      @sce_2 TextView tvAccount, @sce_2 TextView tvCopy, @sce_2 TextView tvService) {
    this.rootView = rootView;
    this.itemDivider = itemDivider;
    this.itemTvExpireTime = itemTvExpireTime;
    this.ivIcon = ivIcon;
    this.layoutDigits = layoutDigits;
    this.layoutExpireTime = layoutExpireTime;
    this.layoutRoot = layoutRoot;
    this.ring = ring;
    this.tvAccount = tvAccount;
    this.tvCopy = tvCopy;
    this.tvService = tvService;
  }

  @Override
  @sce_2
  public FrameLayout getRoot() {
    return rootView;
  }

  @sce_2
  public static ItemAccountBinding inflate(@sce_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @sce_2
  public static ItemAccountBinding inflate(@sce_2 LayoutInflater inflater,
      @awq_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order. A missing ID throws NullPointerException naming it, and a view of
   * the wrong class throws ClassCastException.
   */
  @sce_2
  public static ItemAccountBinding bind(@sce_2 View rootView) {
    int id;
    missingId: {
      id = R.id.item_divider;
      // itemDivider is not cast, so any View class fits it.
      View itemDivider = gbr_2.bqn(rootView, id);
      if (itemDivider == null) {
        break missingId;
      }

      id = R.id.item_tv_expire_time;
      TextView itemTvExpireTime = (TextView) gbr_2.bqn(rootView, id);
      if (itemTvExpireTime == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) gbr_2.bqn(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout_digits;
      DigitCodeLayout layoutDigits = (DigitCodeLayout) gbr_2.bqn(rootView, id);
      if (layoutDigits == null) {
        break missingId;
      }

      id = R.id.layout_expire_time;
      LinearLayout layoutExpireTime = (LinearLayout) gbr_2.bqn(rootView, id);
      if (layoutExpireTime == null) {
        break missingId;
      }

      // The root is not looked up and cannot be missing. id is left unchanged, so an error message
      // only ever names a child ID.
      FrameLayout layoutRoot = (FrameLayout) rootView;

      id = R.id.ring;
      ProgressTextLayout ring = (ProgressTextLayout) gbr_2.bqn(rootView, id);
      if (ring == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = (TextView) gbr_2.bqn(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = (TextView) gbr_2.bqn(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = (TextView) gbr_2.bqn(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      // The first and seventh arguments are the same root view.
      return new ItemAccountBinding((FrameLayout) rootView, itemDivider, itemTvExpireTime, ivIcon,
          layoutDigits, layoutExpireTime, layoutRoot, ring, tvAccount, tvCopy, tvService);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
