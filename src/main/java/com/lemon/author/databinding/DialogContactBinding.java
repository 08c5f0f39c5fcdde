/*
 * Holds typed references to the dialog_contact layout: a confirm button, a title, and two message
 * rows each paired with a copy text view. inflate builds the layout and passes the root to bind,
 * which finds all six children by id in order and constructs the binding only when every one
 * exists. Any absent view stops bind with a NullPointerException naming it, so a returned binding
 * never carries a null field.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrinia.ui.view.ShapeTextView;
import com.lemon.author.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public final class DialogContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView tvConfirm;

  @NonNull
  public final TextView tvCopy1;

  @NonNull
  public final TextView tvCopy2;

  @NonNull
  public final TextView tvMsg1;

  @NonNull
  public final TextView tvMsg2;

  @NonNull
  public final TextView tvTitle;

  private DialogContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView tvConfirm, @NonNull TextView tvCopy1, @NonNull TextView tvCopy2,
      @NonNull TextView tvMsg1, @NonNull TextView tvMsg2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
    this.tvCopy1 = tvCopy1;
    this.tvCopy2 = tvCopy2;
    this.tvMsg1 = tvMsg1;
    this.tvMsg2 = tvMsg2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the layout's root comes back for bind; attaching is left to
    // addView below.
    View root = inflater.inflate(R.layout.dialog_contact, parent, false);
    if (attachToParent) {
      // parent must be non-null here; the one-argument inflate never takes this branch because it
      // passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the id to report.
    int id;
    missingId: {
      id = R.id.tv_confirm;
      // The first null ends the search: with tv_copy_1 and tv_msg_2 both absent, the block is left
      // at tv_copy_1 and only that id is reported.
      ShapeTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_copy_1;
      TextView tvCopy1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy1 == null) {
        break missingId;
      }

      id = R.id.tv_copy_2;
      TextView tvCopy2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy2 == null) {
        break missingId;
      }

      id = R.id.tv_msg_1;
      TextView tvMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg1 == null) {
        break missingId;
      }

      id = R.id.tv_msg_2;
      TextView tvMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException even
      // with all six children found.
      return new DialogContactBinding((ConstraintLayout) rootView, tvConfirm, tvCopy1, tvCopy2,
          tvMsg1, tvMsg2, tvTitle);
    }
    // id holds the failed lookup's value, for example R.id.tv_msg_1, and getResourceName gives its
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
