/*
 * Binds the item_outport_account layout, a LinearLayout root with two image views and two text
 * views. Either inflate path builds the tree once and hands it to bind, which resolves
 * item_iv_check, item_iv_icon, item_tv_account and item_tv_service in that order. A holder is
 * returned only when all four are found, and its fields are final; otherwise the first missing id
 * is reported in a NullPointerException.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lemon.author.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public final class ItemOutportAccountBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, while the children are public final fields read
   * directly by callers.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemIvCheck;

  @NonNull
  public final ImageView itemIvIcon;

  @NonNull
  public final TextView itemTvAccount;

  @NonNull
  public final TextView itemTvService;

  private ItemOutportAccountBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemIvCheck,
      @NonNull ImageView itemIvIcon, @NonNull TextView itemTvAccount,
      @NonNull TextView itemTvService) {
    this.rootView = rootView;
    this.itemIvCheck = itemIvCheck;
    this.itemIvIcon = itemIvIcon;
    this.itemTvAccount = itemTvAccount;
    this.itemTvService = itemTvService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOutportAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against the parent without attaching keeps the parent's layout parameters; the
   * explicit addView then attaches only when asked, and needs a non-null parent.
   */
  @NonNull
  public static ItemOutportAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_outport_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOutportAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_iv_check;
      ImageView itemIvCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemIvCheck == null) {
        break missingId;
      }

      id = R.id.item_iv_icon;
      ImageView itemIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIvIcon == null) {
        break missingId;
      }

      id = R.id.item_tv_account;
      TextView itemTvAccount = ViewBindings.findChildViewById(rootView, id);
      if (itemTvAccount == null) {
        break missingId;
      }

      id = R.id.item_tv_service;
      TextView itemTvService = ViewBindings.findChildViewById(rootView, id);
      if (itemTvService == null) {
        break missingId;
      }

      // All four references are non-null at this point, matching the NonNull contract on the
      // constructor.
      return new ItemOutportAccountBinding((LinearLayout) rootView, itemIvCheck, itemIvIcon,
          itemTvAccount, itemTvService);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
