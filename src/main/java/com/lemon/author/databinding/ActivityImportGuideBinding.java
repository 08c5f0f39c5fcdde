/*
 * Keeps typed references to the import guide screen's LinearLayout root, its layout_scan row and
 * its title bar. inflate builds the tree and hands the root to bind, which looks up both children
 * by id and throws, naming the first one absent, instead of returning a binding with null fields.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lemon.author.R;
import com.lemon.author.layout.TitleBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ActivityImportGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutScan;

  @NonNull
  public final TitleBarLayout titleBar;

  private ActivityImportGuideBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutScan, @NonNull TitleBarLayout titleBar) {
    this.rootView = rootView;
    this.layoutScan = layoutScan;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImportGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImportGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params and attaches afterwards, so the view given to bind is
    // always the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_import_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImportGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // layout_scan is looked up first, so when both children are absent the error names
    // layout_scan; the throw below is reached only through a break.
    missingId: {
      id = R.id.layout_scan;
      LinearLayout layoutScan = ViewBindings.findChildViewById(rootView, id);
      if (layoutScan == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a LinearLayout.
      return new ActivityImportGuideBinding((LinearLayout) rootView, layoutScan, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
