/*
 * Binds the item_subscribe layout, rooted in a ConstraintLayout, to six children: a LinearLayout,
 * a ShapeView, a ShapeTextView and three text views. Both inflate overloads delegate to bind,
 * which checks layout_mid, sv_bg, tv_desc, tv_tip, tv_title and tv_week_price in that order. The
 * holder is built only after all six are found; the first absent id is turned into its resource
 * name and thrown in a NullPointerException.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrinia.ui.view.ShapeTextView;
import com.belrinia.ui.view.ShapeView;
import com.lemon.author.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public final class ItemSubscribeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutMid;

  @NonNull
  public final ShapeView svBg;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final ShapeTextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWeekPrice;

  private ItemSubscribeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutMid, @NonNull ShapeView svBg, @NonNull TextView tvDesc,
      @NonNull ShapeTextView tvTip, @NonNull TextView tvTitle, @NonNull TextView tvWeekPrice) {
    this.rootView = rootView;
    this.layoutMid = layoutMid;
    this.svBg = svBg;
    this.tvDesc = tvDesc;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvWeekPrice = tvWeekPrice;
  }

  /**
   * Narrows the interface's View return to ConstraintLayout, the type bind casts the root to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the root is added by calling
    // parent.addView directly after inflation.
    View root = inflater.inflate(R.layout.item_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscribeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_mid;
      LinearLayout layoutMid = ViewBindings.findChildViewById(rootView, id);
      if (layoutMid == null) {
        break missingId;
      }

      id = R.id.sv_bg;
      ShapeView svBg = ViewBindings.findChildViewById(rootView, id);
      if (svBg == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // tv_tip must be a ShapeTextView; a plain TextView with this id would pass the null check
      // but fail the assignment with ClassCastException.
      id = R.id.tv_tip;
      ShapeTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_week_price;
      TextView tvWeekPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekPrice == null) {
        break missingId;
      }

      return new ItemSubscribeBinding((ConstraintLayout) rootView, layoutMid, svBg, tvDesc, tvTip,
          tvTitle, tvWeekPrice);
    }
    // Runs only on a break, so id is the first id that failed; for example, with all but
    // tv_week_price present it names tv_week_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
