/*
 * Wraps the include_delete_item layout and exposes only its LinearLayout root, with no child
 * lookups. It serves both standalone through inflate and nested: ItemAccountEditBinding passes its
 * included layout_delete view to bind.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lemon.author.R;

import androidx.viewbinding.ViewBinding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

/**
 * 删除功能的item视图
 */
public final class IncludeDeleteItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private IncludeDeleteItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDeleteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDeleteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_delete_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDeleteItemBinding bind(@NonNull View rootView) {
    // With no children to look up, the only checks are this explicit null test and the
    // LinearLayout cast below, which throws ClassCastException if the included view has another
    // type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IncludeDeleteItemBinding((LinearLayout) rootView);
  }
}
