/*
 * Wraps the fragment_main layout in a holder of typed view references. inflate builds the view
 * tree from the layout, then bind looks up five required children by ID and stores them with the
 * root FrameLayout. Callers use getRoot as the fragment's content and the public fields to reach
 * the children without further lookups.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lemon.author.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivCrown;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvAccountTemp;

  /**
   * Private, so instances come only from bind, after every child lookup has succeeded.
   */
  private FragmentMainBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivCrown, @NonNull ImageView ivEdit, @NonNull RecyclerView rv,
      @NonNull TextView tvAccountTemp) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivCrown = ivCrown;
    this.ivEdit = ivEdit;
    this.rv = rv;
    this.tvAccountTemp = tvAccountTemp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params for
    // the root. Attaching happens separately below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // id holds the ID currently being looked up, so after a break the error message names exactly
    // the view that failed.
    int id;
    missingId: {
      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_crown;
      ImageView ivCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivCrown == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_account_temp;
      TextView tvAccountTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTemp == null) {
        break missingId;
      }

      // The cast requires the bound root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new FragmentMainBinding((FrameLayout) rootView, ivAdd, ivCrown, ivEdit, rv,
          tvAccountTemp);
    }
    // Only the first missing ID in lookup order is reported. If iv_crown and rv were both absent,
    // the message would name iv_crown, as a full resource name such as package:id/iv_crown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
