/*
 * Holds the root and three child views of the activity_recently_delete layout as typed final
 * fields. The inflate methods produce the view tree and hand it to bind. bind looks up every id in
 * a fixed order, and it either returns a fully filled binding or throws with the name of the first
 * missing view.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lemon.author.R;
import com.lemon.author.layout.TitleBarLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public final class ActivityRecentlyDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private ActivityRecentlyDeleteBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rv,
      @NonNull TitleBarLayout titleBar, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.rv = rv;
    this.titleBar = titleBar;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecentlyDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and is not attached, so its XML layout_ attributes are
    // not applied; the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecentlyDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching is done separately below. A true
    // attachToParent with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_recently_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecentlyDeleteBinding bind(@NonNull View rootView) {
    // Looks up each required view; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root must really be a LinearLayout; bind on a view of another type throws
      // ClassCastException at this cast.
      return new ActivityRecentlyDeleteBinding((LinearLayout) rootView, rv, titleBar, tvTip);
    }
    // If rv and title_bar are found but tv_tip is not, the message ends with the qualified name of
    // tv_tip. Only one id is ever reported, even when several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
