package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lemon.author.R;

import izq.lk_2;

import lk.awq_2;
import lk.sce_2;

/**
 * Binding for R.layout.include_subscribe_mid. It has no required children, so only the root is
 * held.
 */
public final class IncludeSubscribeMidBinding implements lk_2 {
  @sce_2
  private final FrameLayout rootView;

  private IncludeSubscribeMidBinding(@sce_2 FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @sce_2
  public FrameLayout getRoot() {
    return rootView;
  }

  @sce_2
  public static IncludeSubscribeMidBinding inflate(@sce_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @sce_2
  public static IncludeSubscribeMidBinding inflate(@sce_2 LayoutInflater inflater,
      @awq_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_subscribe_mid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @sce_2
  public static IncludeSubscribeMidBinding bind(@sce_2 View rootView) {
    // Casting null to FrameLayout would succeed and store a null root, so null is rejected here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new IncludeSubscribeMidBinding((FrameLayout) rootView);
  }
}
