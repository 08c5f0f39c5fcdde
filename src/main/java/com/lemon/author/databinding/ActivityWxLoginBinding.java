/*
 * Holds typed references to the views of the activity_wx_login layout: a checked icon, a close
 * icon, a policy row, two text views and a ShapeTextView. Both inflate overloads end in bind,
 * which finds the six children in a fixed order and constructs the binding only when all are
 * present; otherwise it throws with the first missing id. The fields are final and filled once by
 * the private constructor.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrinia.ui.view.ShapeTextView;
import com.lemon.author.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public final class ActivityWxLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layoutPolicy;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvRestore;

  @NonNull
  public final ShapeTextView tvWxLogin;

  private ActivityWxLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivChecked,
      @NonNull ImageView ivClose, @NonNull LinearLayout layoutPolicy, @NonNull TextView tvDesc,
      @NonNull TextView tvRestore, @NonNull ShapeTextView tvWxLogin) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.ivClose = ivClose;
    this.layoutPolicy = layoutPolicy;
    this.tvDesc = tvDesc;
    this.tvRestore = tvRestore;
    this.tvWxLogin = tvWxLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWxLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWxLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, which bind requires; addView
    // below attaches it afterwards when asked.
    View root = inflater.inflate(R.layout.activity_wx_login, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWxLoginBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the id to report.
    int id;
    missingId: {
      id = R.id.iv_checked;
      // The first null ends the search: with iv_checked and tv_restore both absent, only
      // iv_checked is named in the exception.
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_policy;
      LinearLayout layoutPolicy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPolicy == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      TextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.tv_wx_login;
      // tv_wx_login must be a ShapeTextView or a subclass, or the assignment throws
      // ClassCastException.
      ShapeTextView tvWxLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvWxLogin == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root even when every child was found.
      return new ActivityWxLoginBinding((LinearLayout) rootView, ivChecked, ivClose, layoutPolicy,
          tvDesc, tvRestore, tvWxLogin);
    }
    // id still holds the failed lookup's value, so the message names exactly that view by its
    // package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
