/*
 * Gives typed, final access to the root and four child views of the activity_search_account
 * layout. Both inflate overloads build the tree and delegate to bind, which is also the entry
 * point for a tree that already exists. bind checks the ids in the order et_search, iv_clear, rv,
 * tv_cancel. It constructs the binding only when all four are present; otherwise it throws a
 * NullPointerException naming the first one that is absent.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrinia.ui.view.ShapeEditView;
import com.lemon.author.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public final class ActivitySearchAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeEditView etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvCancel;

  /**
   * Private; bind calls it with views that are already known to be non-null, which is what the
   * NonNull field annotations rely on.
   */
  private ActivitySearchAccountBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeEditView etSearch, @NonNull ImageView ivClear, @NonNull RecyclerView rv,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.rv = rv;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not turned into layout params; the
    // caller decides where the view goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root manually when asked. The parent still shapes
    // the layout params, and it must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchAccountBinding bind(@NonNull View rootView) {
    // Looks up each required view; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.et_search;
      ShapeEditView etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the view given to bind to be one; another root type
      // throws ClassCastException here.
      return new ActivitySearchAccountBinding((LinearLayout) rootView, etSearch, ivClear, rv,
          tvCancel);
    }
    // For example, if et_search and iv_clear resolve but rv does not, tv_cancel is never searched
    // and the message carries the qualified resource name of rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
