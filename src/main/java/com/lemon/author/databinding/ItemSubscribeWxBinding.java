/*
 * Binds the item_subscribe_wx layout to typed fields. inflate builds the view tree from that
 * layout resource and passes its root to bind. bind looks up eleven child views by id and hands
 * them, with the root, to the private constructor. Because a binding can only come from bind,
 * every public field of a returned object is non-null. If a required id is not found, bind throws
 * a NullPointerException naming that id's resource; if the root is not a FrameLayout, the cast
 * throws instead.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrinia.ui.view.ShapeTextView;
import com.belrinia.ui.view.ShapeView;
import com.lemon.author.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public final class ItemSubscribeWxBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as FrameLayout, which is the view a
   * caller adds to a container or returns as an item view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final FrameLayout itemRoot;

  @NonNull
  public final LinearLayout layoutOriginalPrice;

  @NonNull
  public final ShapeView svBg;

  @NonNull
  public final ShapeTextView tvLabel;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvOriginalPriceUnit;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final ShapeTextView tvPricePerDay;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final TextView tvTitle;

  private ItemSubscribeWxBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout itemLayout, @NonNull FrameLayout itemRoot,
      @NonNull LinearLayout layoutOriginalPrice, @NonNull ShapeView svBg, @NonNull ShapeTextView tvLabel,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvOriginalPriceUnit, @NonNull TextView tvPrice,
      @NonNull ShapeTextView tvPricePerDay, @NonNull TextView tvPriceUnit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.itemRoot = itemRoot;
    this.layoutOriginalPrice = layoutOriginalPrice;
    this.svBg = svBg;
    this.tvLabel = tvLabel;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvOriginalPriceUnit = tvOriginalPriceUnit;
    this.tvPrice = tvPrice;
    this.tvPricePerDay = tvPricePerDay;
    this.tvPriceUnit = tvPriceUnit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscribeWxBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached anywhere nor given layout params from a parent,
    // so its layout_* attributes are dropped until the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscribeWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because inflate then returns the layout's own root rather
    // than parent, and bind needs that root. A non-null parent is still used to build the root's
    // layout params.
    View root = inflater.inflate(R.layout.item_subscribe_wx, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscribeWxBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so after a break, id holds the first missing view
    // in this order. For example, if both tv_price and tv_title are absent, the message names
    // tv_price.
    missingId: {
      id = R.id.item_layout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.item_root;
      FrameLayout itemRoot = ViewBindings.findChildViewById(rootView, id);
      if (itemRoot == null) {
        break missingId;
      }

      id = R.id.layout_original_price;
      LinearLayout layoutOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutOriginalPrice == null) {
        break missingId;
      }

      id = R.id.sv_bg;
      ShapeView svBg = ViewBindings.findChildViewById(rootView, id);
      if (svBg == null) {
        break missingId;
      }

      id = R.id.tv_label;
      ShapeTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_original_price_unit;
      TextView tvOriginalPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_per_day;
      ShapeTextView tvPricePerDay = ViewBindings.findChildViewById(rootView, id);
      if (tvPricePerDay == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      TextView tvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast assumes the root passed in is a
      // FrameLayout.
      return new ItemSubscribeWxBinding((FrameLayout) rootView, itemLayout, itemRoot,
          layoutOriginalPrice, svBg, tvLabel, tvOriginalPrice, tvOriginalPriceUnit, tvPrice,
          tvPricePerDay, tvPriceUnit, tvTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
