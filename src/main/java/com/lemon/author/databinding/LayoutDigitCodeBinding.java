/*
 * Binds the layout_digit_code layout, whose root is a ConstraintLayout, to one mask ImageView and
 * eight digit slots, tv_1 through tv_8. Each slot is found by id as a plain View and wrapped in
 * its own MergeDigitNumberBinding, so callers reach a slot's text view through tvN.getRoot().
 * inflate always hands the inflated root to bind. bind checks the mask first and then the slots in
 * numeric order, throwing a NullPointerException naming the first id that is absent.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lemon.author.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public final class LayoutDigitCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMask;

  /**
   * A nested binding rather than a view: the view with id tv_1 is wrapped by
   * MergeDigitNumberBinding.bind, so getRoot() on it returns that same view cast to ShapeTextView.
   */
  @NonNull
  public final MergeDigitNumberBinding tv1;

  @NonNull
  public final MergeDigitNumberBinding tv2;

  @NonNull
  public final MergeDigitNumberBinding tv3;

  @NonNull
  public final MergeDigitNumberBinding tv4;

  @NonNull
  public final MergeDigitNumberBinding tv5;

  @NonNull
  public final MergeDigitNumberBinding tv6;

  @NonNull
  public final MergeDigitNumberBinding tv7;

  @NonNull
  public final MergeDigitNumberBinding tv8;

  private LayoutDigitCodeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMask,
      @NonNull MergeDigitNumberBinding tv1, @NonNull MergeDigitNumberBinding tv2,
      @NonNull MergeDigitNumberBinding tv3, @NonNull MergeDigitNumberBinding tv4,
      @NonNull MergeDigitNumberBinding tv5, @NonNull MergeDigitNumberBinding tv6,
      @NonNull MergeDigitNumberBinding tv7, @NonNull MergeDigitNumberBinding tv8) {
    this.rootView = rootView;
    this.ivMask = ivMask;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDigitCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached tree whose root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDigitCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the return value as the ConstraintLayout root; the manual addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_digit_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDigitCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_mask;
      ImageView ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.tv_1;
      // Looked up as a plain View because only the wrapping binding knows its concrete type; the
      // id check happens here, before wrapping.
      View tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }
      // The found view is non-null at this point, so the nested bind only casts it. If the view
      // with this id is not a ShapeTextView, the cast throws ClassCastException rather than the
      // missing-id error.
      MergeDigitNumberBinding binding_tv1 = MergeDigitNumberBinding.bind(tv1);

      id = R.id.tv_2;
      View tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }
      MergeDigitNumberBinding binding_tv2 = MergeDigitNumberBinding.bind(tv2);

      id = R.id.tv_3;
      View tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }
      MergeDigitNumberBinding binding_tv3 = MergeDigitNumberBinding.bind(tv3);

      id = R.id.tv_4;
      View tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }
      MergeDigitNumberBinding binding_tv4 = MergeDigitNumberBinding.bind(tv4);

      id = R.id.tv_5;
      View tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }
      MergeDigitNumberBinding binding_tv5 = MergeDigitNumberBinding.bind(tv5);

      id = R.id.tv_6;
      View tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }
      MergeDigitNumberBinding binding_tv6 = MergeDigitNumberBinding.bind(tv6);

      id = R.id.tv_7;
      View tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }
      MergeDigitNumberBinding binding_tv7 = MergeDigitNumberBinding.bind(tv7);

      id = R.id.tv_8;
      View tv8 = ViewBindings.findChildViewById(rootView, id);
      if (tv8 == null) {
        break missingId;
      }
      MergeDigitNumberBinding binding_tv8 = MergeDigitNumberBinding.bind(tv8);

      // All nine ids were found and all eight slots wrapped; the root must be a ConstraintLayout
      // for the cast to succeed.
      return new LayoutDigitCodeBinding((ConstraintLayout) rootView, ivMask, binding_tv1,
          binding_tv2, binding_tv3, binding_tv4, binding_tv5, binding_tv6, binding_tv7,
          binding_tv8);
    }
    // Reached only after a break, when id names the first absent view, for example tv_3 if tv_3
    // and tv_7 are both missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
