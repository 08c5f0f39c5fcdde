/*
 * Exposes the root and six child views of the activity_subscribe layout as typed final fields. The
 * inflate overloads create the view tree and pass its root to bind, which can also wrap a tree the
 * caller already has. bind searches for each id in turn, in the order iv_close, rv, tou, tv_pp,
 * tv_restore, tv_subscribe. It returns a binding only when all six are found; the first absent id
 * ends the search and is reported in a thrown NullPointerException.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrinia.ui.view.ShapeTextView;
import com.lemon.author.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public final class ActivitySubscribeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tou;

  @NonNull
  public final TextView tvPp;

  @NonNull
  public final TextView tvRestore;

  @NonNull
  public final ShapeTextView tvSubscribe;

  /**
   * Private, so bind is the only caller. tou, tvPp and tvRestore are all TextView and sit next to
   * each other, so a change in argument order would still compile and bind them crosswise.
   */
  private ActivitySubscribeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView rv, @NonNull TextView tou, @NonNull TextView tvPp,
      @NonNull TextView tvRestore, @NonNull ShapeTextView tvSubscribe) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rv = rv;
    this.tou = tou;
    this.tvPp = tvPp;
    this.tvRestore = tvRestore;
    this.tvSubscribe = tvSubscribe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater makes no layout params for the root, so its layout_ attributes
    // are not applied; the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done by hand after inflation; parent only shapes the layout params here.
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscribeBinding bind(@NonNull View rootView) {
    // Looks up each required view; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tou;
      TextView tou = ViewBindings.findChildViewById(rootView, id);
      if (tou == null) {
        break missingId;
      }

      id = R.id.tv_pp;
      TextView tvPp = ViewBindings.findChildViewById(rootView, id);
      if (tvPp == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      TextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.tv_subscribe;
      ShapeTextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      // Requires the view given to bind to be a LinearLayout; another type throws
      // ClassCastException at this cast, after all six lookups have passed.
      return new ActivitySubscribeBinding((LinearLayout) rootView, ivClose, rv, tou, tvPp,
          tvRestore, tvSubscribe);
    }
    // For example, if iv_close, rv and tou resolve but tv_pp does not, the message carries the
    // qualified name of tv_pp, and tv_restore and tv_subscribe are left unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
