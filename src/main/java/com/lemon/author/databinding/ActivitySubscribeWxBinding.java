/*
 * Holds typed references to the views of the activity_subscribe_wx layout so callers reach them
 * without repeated id lookups. Either inflate overload builds the layout and passes its root to
 * bind, which finds eight child views by id and hands them with the root to the private
 * constructor. A caller that already has an inflated root can call bind directly. Every public
 * field is final and set once, and bind throws before construction if any view is absent, so a
 * returned binding never holds a null view.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lemon.author.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public final class ActivitySubscribeWxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAliCheck;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivWxCheck;

  @NonNull
  public final LinearLayout layoutAli;

  @NonNull
  public final LinearLayout layoutWx;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvReadBefore;

  /**
   * Found by the id tv_subscribe but typed as ImageView, so the layout must put an ImageView or a
   * subclass at that id, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ImageView tvSubscribe;

  private ActivitySubscribeWxBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAliCheck,
      @NonNull ImageView ivClose, @NonNull ImageView ivWxCheck, @NonNull LinearLayout layoutAli,
      @NonNull LinearLayout layoutWx, @NonNull RecyclerView rv, @NonNull TextView tvReadBefore,
      @NonNull ImageView tvSubscribe) {
    this.rootView = rootView;
    this.ivAliCheck = ivAliCheck;
    this.ivClose = ivClose;
    this.ivWxCheck = ivWxCheck;
    this.layoutAli = layoutAli;
    this.layoutWx = layoutWx;
    this.rv = rv;
    this.tvReadBefore = tvReadBefore;
    this.tvSubscribe = tvSubscribe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscribeWxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscribeWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the parent only supplies layout parameters and the call
    // returns the layout's own root rather than the parent; attaching, when asked, is done by
    // addView below.
    View root = inflater.inflate(R.layout.activity_subscribe_wx, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; the one-argument inflate passes
      // null with false and so never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscribeWxBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the id to report.
    int id;
    missingId: {
      id = R.id.iv_ali_check;
      // The order of these lookups decides which id is reported when several are missing: with
      // both iv_close and rv absent, the block is left at iv_close and only that name reaches the
      // message.
      ImageView ivAliCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivAliCheck == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_wx_check;
      ImageView ivWxCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivWxCheck == null) {
        break missingId;
      }

      id = R.id.layout_ali;
      LinearLayout layoutAli = ViewBindings.findChildViewById(rootView, id);
      if (layoutAli == null) {
        break missingId;
      }

      id = R.id.layout_wx;
      LinearLayout layoutWx = ViewBindings.findChildViewById(rootView, id);
      if (layoutWx == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_read_before;
      TextView tvReadBefore = ViewBindings.findChildViewById(rootView, id);
      if (tvReadBefore == null) {
        break missingId;
      }

      id = R.id.tv_subscribe;
      ImageView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; bind on any other root throws
      // ClassCastException even when all eight children are found.
      return new ActivitySubscribeWxBinding((LinearLayout) rootView, ivAliCheck, ivClose,
          ivWxCheck, layoutAli, layoutWx, rv, tvReadBefore, tvSubscribe);
    }
    // Reached only through a break, so id is the first missing view; getResourceName turns it into
    // a package-qualified name ending in, for example, id/iv_close. This local may share the
    // label's name because labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
