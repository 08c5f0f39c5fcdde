/*
 * Binds the dialog_selector layout, whose LinearLayout root holds the RecyclerView field rv, the
 * ShapeTextView tvCancel and the TextView tvTitle. Both inflate overloads build the tree and pass
 * it to bind. bind finds the three children by ID and builds the binding only if all are present.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrinia.ui.view.ShapeTextView;
import com.lemon.author.R;

public final class DialogSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ShapeTextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  private DialogSelectorBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rv,
      @NonNull ShapeTextView tvCancel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rv = rv;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false gives a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching separately keeps the returned view as the layout root that bind casts; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectorBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.rv;
      // The RecyclerView is only located here. The binding sets no adapter or layout manager on
      // it, so callers must do that before it can show items.
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      ShapeTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // bind requires a LinearLayout root; any other root type throws ClassCastException here.
      return new DialogSelectorBinding((LinearLayout) rootView, rv, tvCancel, tvTitle);
    }
    // The message names the first ID that failed, for example one ending in id/tv_cancel if rv was
    // found but tv_cancel was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
