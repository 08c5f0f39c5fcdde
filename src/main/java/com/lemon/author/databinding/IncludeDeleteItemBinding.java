package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lemon.author.R;

import izq.lk_2;

import lk.awq_2;
import lk.sce_2;

/**
 * 删除功能的item视图
 */
public final class IncludeDeleteItemBinding implements lk_2 {
  @sce_2
  private final LinearLayout rootView;

  /**
   * The layout has no required children, so the binding holds only its root.
   */
  private IncludeDeleteItemBinding(@sce_2 LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @sce_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @sce_2
  public static IncludeDeleteItemBinding inflate(@sce_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @sce_2
  public static IncludeDeleteItemBinding inflate(@sce_2 LayoutInflater inflater,
      @awq_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_delete_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @sce_2
  public static IncludeDeleteItemBinding bind(@sce_2 View rootView) {
    // No child lookup runs here, and casting null succeeds, so without this check a null root
    // would be stored silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout. ItemAccountEditBinding relies on this when it binds its
    // layout_delete view.
    return new IncludeDeleteItemBinding((LinearLayout) rootView);
  }
}
