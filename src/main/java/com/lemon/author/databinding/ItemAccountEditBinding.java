package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.lemon.author.R;

import izq.gbr_2;
import izq.lk_2;

import lk.awq_2;
import lk.sce_2;

/**
 * Binding for R.layout.item_account_edit. Unlike ItemAccountBinding, layout_root here is a child
 * found by ID rather than the root itself.
 */
public final class ItemAccountEditBinding implements lk_2 {
  @sce_2
  private final LinearLayout rootView;

  @sce_2
  public final ImageView ivArrow;

  @sce_2
  public final ImageView ivDelete;

  @sce_2
  public final ImageView ivDrag;

  @sce_2
  public final ImageView ivIcon;

  /**
   * Holds a nested binding for layout_delete, not the raw view.
   */
  @sce_2
  public final IncludeDeleteItemBinding layoutDelete;

  @sce_2
  public final LinearLayout layoutRoot;

  @sce_2
  public final SwipeLayout layoutSwipe;

  @sce_2
  public final TextView tvAccount;

  @sce_2
  public final TextView tvService;

  private ItemAccountEditBinding(@sce_2 LinearLayout rootView, @sce_2 ImageView ivArrow,
      @sce_2 ImageView ivDelete, @sce_2 ImageView ivDrag, @sce_2 ImageView ivIcon,
      @sce_2 IncludeDeleteItemBinding layoutDelete, @sce_2 LinearLayout layoutRoot,
      @sce_2 SwipeLayout layoutSwipe, @sce_2 TextView tvAccount, @sce_2 TextView tvService) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivDelete = ivDelete;
    this.ivDrag = ivDrag;
    this.ivIcon = ivIcon;
    this.layoutDelete = layoutDelete;
    this.layoutRoot = layoutRoot;
    this.layoutSwipe = layoutSwipe;
    this.tvAccount = tvAccount;
    this.tvService = tvService;
  }

  @Override
  @sce_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @sce_2
  public static ItemAccountEditBinding inflate(@sce_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @sce_2
  public static ItemAccountEditBinding inflate(@sce_2 LayoutInflater inflater,
      @awq_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_account_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @sce_2
  public static ItemAccountEditBinding bind(@sce_2 View rootView) {
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = (ImageView) gbr_2.bqn(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) gbr_2.bqn(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_drag;
      ImageView ivDrag = (ImageView) gbr_2.bqn(rootView, id);
      if (ivDrag == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) gbr_2.bqn(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The view found here is handed to IncludeDeleteItemBinding.bind, which requires it to be a
      // LinearLayout.
      id = R.id.layout_delete;
      View layoutDelete = gbr_2.bqn(rootView, id);
      if (layoutDelete == null) {
        break missingId;
      }
      // A null cannot reach this call because the check above already breaks out. A layout_delete
      // that is not a LinearLayout throws ClassCastException from inside the nested bind.
      IncludeDeleteItemBinding binding_layoutDelete = IncludeDeleteItemBinding.bind(layoutDelete);

      id = R.id.layout_root;
      LinearLayout layoutRoot = (LinearLayout) gbr_2.bqn(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.layout_swipe;
      SwipeLayout layoutSwipe = (SwipeLayout) gbr_2.bqn(rootView, id);
      if (layoutSwipe == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = (TextView) gbr_2.bqn(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = (TextView) gbr_2.bqn(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      return new ItemAccountEditBinding((LinearLayout) rootView, ivArrow, ivDelete, ivDrag, ivIcon,
          binding_layoutDelete, layoutRoot, layoutSwipe, tvAccount, tvService);
    }
    // id names the first of the nine looked-up IDs that had no view, in field order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
