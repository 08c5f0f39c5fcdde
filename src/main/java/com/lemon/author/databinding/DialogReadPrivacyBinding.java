/*
 * Binds the dialog_read_privacy layout, which needs the same three children as the dialog_privacy
 * binding: the ShapeTextView tvAgree and the TextViews tvDisagree and tvText, all under a
 * FrameLayout root. Either inflate overload builds the tree and calls bind. bind constructs the
 * binding only after every lookup succeeds.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrinia.ui.view.ShapeTextView;
import com.lemon.author.R;

public final class DialogReadPrivacyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeTextView tvAgree;

  @NonNull
  public final TextView tvDisagree;

  @NonNull
  public final TextView tvText;

  private DialogReadPrivacyBinding(@NonNull FrameLayout rootView, @NonNull ShapeTextView tvAgree,
      @NonNull TextView tvDisagree, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvAgree = tvAgree;
    this.tvDisagree = tvDisagree;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReadPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so nothing is attached and the root gets no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReadPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so bind always receives the layout root;
    // addView attaches it afterwards and requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_read_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReadPrivacyBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // The first absent ID in the order tv_agree, tv_disagree, tv_text is the one reported. If
      // only tv_text is missing, both earlier lookups succeed and the message names tv_text.
      id = R.id.tv_agree;
      ShapeTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_disagree;
      TextView tvDisagree = ViewBindings.findChildViewById(rootView, id);
      if (tvDisagree == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new DialogReadPrivacyBinding((FrameLayout) rootView, tvAgree, tvDisagree, tvText);
    }
    // getResourceName turns the failing ID into its package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
