/*
 * Wraps the single view of the merge_digit_number layout, a ShapeTextView root with no looked-up
 * children. bind only null-checks and casts its argument, and inflate creates the view and passes
 * it to bind. LayoutDigitCodeBinding uses bind to wrap each of its eight digit slots.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrinia.ui.view.ShapeTextView;
import com.lemon.author.R;

import androidx.viewbinding.ViewBinding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public final class MergeDigitNumberBinding implements ViewBinding {
  @NonNull
  private final ShapeTextView rootView;

  private MergeDigitNumberBinding(@NonNull ShapeTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShapeTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeDigitNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MergeDigitNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.merge_digit_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MergeDigitNumberBinding bind(@NonNull View rootView) {
    // Explicit check despite @NonNull, so a null passed from code that ignores the annotation
    // fails here with the message "rootView" rather than later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups are made, so the only way this fails on non-null input is a
    // ClassCastException when the view is not a ShapeTextView.
    return new MergeDigitNumberBinding((ShapeTextView) rootView);
  }
}
