/*
 * Wraps the lock screen layout and exposes just its FrameLayout root, with no child views bound.
 * inflate creates the tree and passes the root to bind, which checks and casts it.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lemon.author.R;

import androidx.viewbinding.ViewBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ActivityLockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityLockBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout's own root; when attachToParent is
    // true it is added to the non-null parent afterwards.
    View root = inflater.inflate(R.layout.activity_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockBinding bind(@NonNull View rootView) {
    // The @NonNull annotation alone does not stop a null argument at run time, hence the explicit
    // check.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityLockBinding((FrameLayout) rootView);
  }
}
