/*
 * Holds typed references to the activity_system_icon layout: a search field with its clear icon, a
 * title bar, a refresh container and a list. The inflate overloads build the layout and delegate
 * to bind, which resolves the five children in a fixed order and only then calls the private
 * constructor, so every field of a returned binding is set and non-null. getRoot hands back the
 * same LinearLayout that bind received.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.belrinia.ui.view.ShapeEditView;
import com.lemon.author.R;
import com.lemon.author.layout.TitleBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public final class ActivitySystemIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeEditView etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final TitleBarLayout layoutTitleBar;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rv;

  private ActivitySystemIconBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeEditView etSearch, @NonNull ImageView ivClear,
      @NonNull TitleBarLayout layoutTitleBar, @NonNull SmartRefreshLayout refresh,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.layoutTitleBar = layoutTitleBar;
    this.refresh = refresh;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's root even when a parent is given; the
    // parent then only shapes the layout parameters until addView runs below.
    View root = inflater.inflate(R.layout.activity_system_icon, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemIconBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the id to report.
    int id;
    missingId: {
      id = R.id.et_search;
      // Lookups search below rootView in this order; if both et_search and rv are missing, only
      // et_search is reported, because the block is left at the first null.
      ShapeEditView etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.layout_title_bar;
      TitleBarLayout layoutTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBar == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout, even after all five
      // children were found.
      return new ActivitySystemIconBinding((LinearLayout) rootView, etSearch, ivClear,
          layoutTitleBar, refresh, rv);
    }
    // id still holds the value set just before the failing lookup, for example R.id.refresh, whose
    // package-qualified resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
