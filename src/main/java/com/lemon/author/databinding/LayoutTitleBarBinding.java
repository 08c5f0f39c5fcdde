/*
 * Binds the layout_title_bar layout, whose root is a FrameLayout, to left and right icons, left
 * and right texts, and a title. inflate creates the view tree and delegates to bind. bind finds
 * each child by id in the order left icon, right icon, left text, right text, title. It either
 * returns a binding with all five set or throws a NullPointerException naming the first one
 * missing.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lemon.author.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public final class LayoutTitleBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView layoutIvLeftIcon;

  @NonNull
  public final ImageView layoutIvRightIcon;

  @NonNull
  public final TextView layoutTvLeftText;

  @NonNull
  public final TextView layoutTvRightText;

  @NonNull
  public final TextView layoutTvTitle;

  private LayoutTitleBarBinding(@NonNull FrameLayout rootView, @NonNull ImageView layoutIvLeftIcon,
      @NonNull ImageView layoutIvRightIcon, @NonNull TextView layoutTvLeftText,
      @NonNull TextView layoutTvRightText, @NonNull TextView layoutTvTitle) {
    this.rootView = rootView;
    this.layoutIvLeftIcon = layoutIvLeftIcon;
    this.layoutIvRightIcon = layoutIvRightIcon;
    this.layoutTvLeftText = layoutTvLeftText;
    this.layoutTvRightText = layoutTvRightText;
    this.layoutTvTitle = layoutTvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the bar is not attached and gets no layout params until the caller
    // places getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so the returned view is the bar's root; when attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBarBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits on the first null lookup with id still set to that view's id, which
    // the code after the block turns into the error message.
    missingId: {
      id = R.id.layout_iv_left_icon;
      ImageView layoutIvLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutIvLeftIcon == null) {
        break missingId;
      }

      id = R.id.layout_iv_right_icon;
      ImageView layoutIvRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutIvRightIcon == null) {
        break missingId;
      }

      id = R.id.layout_tv_left_text;
      TextView layoutTvLeftText = ViewBindings.findChildViewById(rootView, id);
      if (layoutTvLeftText == null) {
        break missingId;
      }

      id = R.id.layout_tv_right_text;
      TextView layoutTvRightText = ViewBindings.findChildViewById(rootView, id);
      if (layoutTvRightText == null) {
        break missingId;
      }

      id = R.id.layout_tv_title;
      TextView layoutTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTvTitle == null) {
        break missingId;
      }

      // Reached only when all five children exist; the root must be a FrameLayout for the cast.
      return new LayoutTitleBarBinding((FrameLayout) rootView, layoutIvLeftIcon, layoutIvRightIcon,
          layoutTvLeftText, layoutTvRightText, layoutTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
