/*
 * Binds the layout_progress_text layout, whose root is a ConstraintLayout, to a RingView and a
 * TextView. inflate creates the tree detached and passes its root to bind. bind looks up
 * layout_ring and then layout_tv, returning a binding only when both exist and otherwise throwing
 * a NullPointerException that names the missing one.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lemon.author.R;
import com.lemon.author.view.RingView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public final class LayoutProgressTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RingView layoutRing;

  @NonNull
  public final TextView layoutTv;

  private LayoutProgressTextBinding(@NonNull ConstraintLayout rootView, @NonNull RingView layoutRing,
      @NonNull TextView layoutTv) {
    this.rootView = rootView;
    this.layoutRing = layoutRing;
    this.layoutTv = layoutTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgressTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgressTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root itself; a true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_progress_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProgressTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ring is checked before the text, so if both are absent the error names layout_ring.
      id = R.id.layout_ring;
      RingView layoutRing = ViewBindings.findChildViewById(rootView, id);
      if (layoutRing == null) {
        break missingId;
      }

      id = R.id.layout_tv;
      TextView layoutTv = ViewBindings.findChildViewById(rootView, id);
      if (layoutTv == null) {
        break missingId;
      }

      // The root passed in must be a ConstraintLayout, or the cast throws.
      return new LayoutProgressTextBinding((ConstraintLayout) rootView, layoutRing, layoutTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
