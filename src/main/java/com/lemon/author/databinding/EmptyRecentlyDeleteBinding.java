/*
 * Wraps the empty_recently_delete layout. Its LinearLayout root is the only view this binding
 * exposes, so bind has no child IDs to look up.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lemon.author.R;

public final class EmptyRecentlyDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private EmptyRecentlyDeleteBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyRecentlyDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyRecentlyDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then optionally added to the parent, so bind always gets
    // the layout root.
    View root = inflater.inflate(R.layout.empty_recently_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyRecentlyDeleteBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only guard against a null view; casting null would
    // succeed and store null as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new EmptyRecentlyDeleteBinding((LinearLayout) rootView);
  }
}
