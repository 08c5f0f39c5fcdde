/*
 * Binds the item_search_account layout to seven typed views under a LinearLayout root, including
 * the DigitCodeLayout and ProgressTextLayout classes. Inflation produces the tree and passes it to
 * bind, which resolves the children one by one and fails on the first missing id. Unlike the other
 * children, layoutRoot is the root view itself, so the holder refers to the same object through
 * both rootView and layoutRoot.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lemon.author.R;
import com.lemon.author.layout.DigitCodeLayout;
import com.lemon.author.layout.ProgressTextLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public final class ItemSearchAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final DigitCodeLayout layoutDigits;

  /**
   * Same object as rootView, exposed publicly while rootView is reachable only through getRoot.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final ProgressTextLayout ring;

  @NonNull
  public final ImageView sw;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvService;

  private ItemSearchAccountBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull DigitCodeLayout layoutDigits, @NonNull LinearLayout layoutRoot,
      @NonNull ProgressTextLayout ring, @NonNull ImageView sw, @NonNull TextView tvAccount,
      @NonNull TextView tvService) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.layoutDigits = layoutDigits;
    this.layoutRoot = layoutRoot;
    this.ring = ring;
    this.sw = sw;
    this.tvAccount = tvAccount;
    this.tvService = tvService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout_digits;
      // Resolved after iv_icon, so a layout missing both reports iv_icon.
      DigitCodeLayout layoutDigits = ViewBindings.findChildViewById(rootView, id);
      if (layoutDigits == null) {
        break missingId;
      }

      // The root is taken by cast instead of a lookup because findChildViewById searches only
      // below rootView; no null check is needed, and a non-LinearLayout root throws
      // ClassCastException here before ring is searched.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.ring;
      ProgressTextLayout ring = ViewBindings.findChildViewById(rootView, id);
      if (ring == null) {
        break missingId;
      }

      // If sw is missing, id holds R.id.sw when the block is left, and tv_account and tv_service
      // are not searched.
      id = R.id.sw;
      ImageView sw = ViewBindings.findChildViewById(rootView, id);
      if (sw == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      // The root is cast a second time here for the rootView field; both casts yield the same
      // reference.
      return new ItemSearchAccountBinding((LinearLayout) rootView, ivIcon, layoutDigits, layoutRoot,
          ring, sw, tvAccount, tvService);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
