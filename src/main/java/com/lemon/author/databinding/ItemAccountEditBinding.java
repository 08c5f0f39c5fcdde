/*
 * Gives typed access to one item_account_edit entry: arrow, delete, drag and icon images, account
 * and service texts, a SwipeLayout and an included delete view. inflate reads the layout and
 * passes the root to bind. bind looks each child up by id, wraps the included layout_delete view
 * in its own IncludeDeleteItemBinding, and throws a NullPointerException naming the first missing
 * id. Unlike ItemAccountBinding, layoutRoot here is a child found by id, not the root.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.lemon.author.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public final class ItemAccountEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDrag;

  @NonNull
  public final ImageView ivIcon;

  /**
   * A nested binding rather than a view; its getRoot gives the included LinearLayout.
   */
  @NonNull
  public final IncludeDeleteItemBinding layoutDelete;

  @NonNull
  public final LinearLayout layoutRoot;

  /**
   * SwipeLayout comes from the com.daimajia.swipe library; bind only checks that the layout_swipe
   * view exists and has this type.
   */
  @NonNull
  public final SwipeLayout layoutSwipe;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvService;

  private ItemAccountEditBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivDelete, @NonNull ImageView ivDrag, @NonNull ImageView ivIcon,
      @NonNull IncludeDeleteItemBinding layoutDelete, @NonNull LinearLayout layoutRoot,
      @NonNull SwipeLayout layoutSwipe, @NonNull TextView tvAccount, @NonNull TextView tvService) {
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
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the item's own root reaches bind; parent, when given, only provides
    // layout params unless attachToParent adds the view afterwards.
    View root = inflater.inflate(R.layout.item_account_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountEditBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so the thrown message names the view that was actually
    // missing, e.g. iv_drag when iv_arrow and iv_delete were found but iv_drag was not.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_drag;
      ImageView ivDrag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDrag == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout_delete;
      // Fetched as a plain View because it is handed to IncludeDeleteItemBinding.bind, which does
      // the LinearLayout cast.
      View layoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutDelete == null) {
        break missingId;
      }
      // Runs only after the null check above; a failure inside this nested bind surfaces as its
      // own exception rather than the missing-id message.
      IncludeDeleteItemBinding binding_layoutDelete = IncludeDeleteItemBinding.bind(layoutDelete);

      id = R.id.layout_root;
      LinearLayout layoutRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.layout_swipe;
      SwipeLayout layoutSwipe = (SwipeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSwipe == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      return new ItemAccountEditBinding((LinearLayout) rootView, ivArrow, ivDelete, ivDrag, ivIcon,
          binding_layoutDelete, layoutRoot, layoutSwipe, tvAccount, tvService);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
