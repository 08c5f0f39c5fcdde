/*
 * Binds the layout_setting_menu layout, whose root is a FrameLayout, to six children: three
 * ImageViews, a ShapeView background and two TextViews. inflate creates the tree without attaching
 * it, then optionally adds it to parent and always calls bind. bind resolves the ids in a fixed
 * order and builds the binding only if all six are found. Otherwise it throws a
 * NullPointerException carrying the resource name of the first one missing.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrinia.ui.view.ShapeView;
import com.lemon.author.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public final class LayoutSettingMenuBinding implements ViewBinding {
  /**
   * Returned by getRoot; the six public fields are all descendants of this view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView layoutIvArrow;

  @NonNull
  public final ShapeView layoutIvBg;

  @NonNull
  public final ImageView layoutIvCheck;

  @NonNull
  public final ImageView layoutIvIcon;

  @NonNull
  public final TextView layoutTvDesc;

  @NonNull
  public final TextView layoutTvTitle;

  private LayoutSettingMenuBinding(@NonNull FrameLayout rootView, @NonNull ImageView layoutIvArrow,
      @NonNull ShapeView layoutIvBg, @NonNull ImageView layoutIvCheck, @NonNull ImageView layoutIvIcon,
      @NonNull TextView layoutTvDesc, @NonNull TextView layoutTvTitle) {
    this.rootView = rootView;
    this.layoutIvArrow = layoutIvArrow;
    this.layoutIvBg = layoutIvBg;
    this.layoutIvCheck = layoutIvCheck;
    this.layoutIvIcon = layoutIvIcon;
    this.layoutTvDesc = layoutTvDesc;
    this.layoutTvTitle = layoutTvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the menu root without a parent, so its layout_* attributes from the layout are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag is needed so that this call returns the menu's own root rather than parent;
    // attaching is done manually below and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_setting_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingMenuBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so when a check breaks out, id identifies the failing
    // view. For example, if layout_iv_check is absent, lookups stop there and layout_iv_icon is
    // never searched.
    missingId: {
      id = R.id.layout_iv_arrow;
      ImageView layoutIvArrow = ViewBindings.findChildViewById(rootView, id);
      if (layoutIvArrow == null) {
        break missingId;
      }

      id = R.id.layout_iv_bg;
      ShapeView layoutIvBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutIvBg == null) {
        break missingId;
      }

      id = R.id.layout_iv_check;
      ImageView layoutIvCheck = ViewBindings.findChildViewById(rootView, id);
      if (layoutIvCheck == null) {
        break missingId;
      }

      id = R.id.layout_iv_icon;
      ImageView layoutIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutIvIcon == null) {
        break missingId;
      }

      id = R.id.layout_tv_desc;
      TextView layoutTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutTvDesc == null) {
        break missingId;
      }

      id = R.id.layout_tv_title;
      TextView layoutTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTvTitle == null) {
        break missingId;
      }

      // All six lookups succeeded; the cast requires the root given to bind to be a FrameLayout.
      return new LayoutSettingMenuBinding((FrameLayout) rootView, layoutIvArrow, layoutIvBg,
          layoutIvCheck, layoutIvIcon, layoutTvDesc, layoutTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message combines the fixed prefix with the resource name produced by getResourceName
    // from the stored id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
