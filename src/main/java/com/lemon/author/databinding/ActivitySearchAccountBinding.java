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

import izq.gbr_2;
import izq.lk_2;

import lk.awq_2;
import lk.sce_2;

/**
 * Binding for activity_search_account. The root must be a LinearLayout holding etSearch, ivClear,
 * rv and tvCancel, all required.
 */
public final class ActivitySearchAccountBinding implements lk_2 {
  @sce_2
  private final LinearLayout rootView;

  @sce_2
  public final ShapeEditView etSearch;

  @sce_2
  public final ImageView ivClear;

  @sce_2
  public final RecyclerView rv;

  @sce_2
  public final TextView tvCancel;

  private ActivitySearchAccountBinding(@sce_2 LinearLayout rootView,
      @sce_2 ShapeEditView etSearch, @sce_2 ImageView ivClear, @sce_2 RecyclerView rv,
      @sce_2 TextView tvCancel) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.rv = rv;
    this.tvCancel = tvCancel;
  }

  @Override
  @sce_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @sce_2
  public static ActivitySearchAccountBinding inflate(@sce_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @sce_2
  public static ActivitySearchAccountBinding inflate(@sce_2 LayoutInflater inflater,
      @awq_2 ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root rather than parent, so bind sees
    // the right view. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_search_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @sce_2
  public static ActivitySearchAccountBinding bind(@sce_2 View rootView) {
    // Looks up each required view; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.et_search;
      ShapeEditView etSearch = gbr_2.bqn(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = gbr_2.bqn(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = gbr_2.bqn(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = gbr_2.bqn(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed. A root of another type throws
      // ClassCastException rather than the missing-view NullPointerException.
      return new ActivitySearchAccountBinding((LinearLayout) rootView, etSearch, ivClear, rv,
          tvCancel);
    }
    // Lookup order decides which id is reported. If et_search and rv are both absent, only
    // et_search appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
