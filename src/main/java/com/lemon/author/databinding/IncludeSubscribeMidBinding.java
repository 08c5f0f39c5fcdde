/*
 * Wraps the include_subscribe_mid layout and exposes only its FrameLayout root, with no child
 * lookups. inflate reads the layout without attaching it, optionally adds it to parent, then calls
 * bind.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lemon.author.R;

import androidx.viewbinding.ViewBinding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public final class IncludeSubscribeMidBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private IncludeSubscribeMidBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSubscribeMidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSubscribeMidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_subscribe_mid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSubscribeMidBinding bind(@NonNull View rootView) {
    // These are the only checks bind performs: a null root raises NullPointerException here, and a
    // root that is not a FrameLayout fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IncludeSubscribeMidBinding((FrameLayout) rootView);
  }
}
