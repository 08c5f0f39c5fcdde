/*
 * Binds the empty_main layout: a FrameLayout root holding three LinearLayouts (emptyIvAdd,
 * emptyIvAddManual, emptyIvAddPhoto) and an ImageView, emptyTvHelp. inflate builds the tree, and
 * bind resolves all four children by ID before constructing the binding, so every field is
 * non-null once an instance exists. The field types follow the views in the layout, not the field
 * names.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lemon.author.R;

public final class EmptyMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The field type must match the view type in the layout. If the layout uses a different class
   * for this ID, bind fails with ClassCastException at the lookup.
   */
  @NonNull
  public final LinearLayout emptyIvAdd;

  @NonNull
  public final LinearLayout emptyIvAddManual;

  @NonNull
  public final LinearLayout emptyIvAddPhoto;

  @NonNull
  public final ImageView emptyTvHelp;

  private EmptyMainBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout emptyIvAdd,
      @NonNull LinearLayout emptyIvAddManual, @NonNull LinearLayout emptyIvAddPhoto,
      @NonNull ImageView emptyTvHelp) {
    this.rootView = rootView;
    this.emptyIvAdd = emptyIvAdd;
    this.emptyIvAddManual = emptyIvAddManual;
    this.emptyIvAddPhoto = emptyIvAddPhoto;
    this.emptyTvHelp = emptyTvHelp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, giving a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to the parent only after inflation, so bind always receives the
    // FrameLayout root; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.empty_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyMainBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // The lookup order is empty_iv_add, empty_iv_add_manual, empty_iv_add_photo, empty_tv_help.
      // If the first two exist and the other two do not, the message names empty_iv_add_photo
      // only.
      id = R.id.empty_iv_add;
      LinearLayout emptyIvAdd = ViewBindings.findChildViewById(rootView, id);
      if (emptyIvAdd == null) {
        break missingId;
      }

      id = R.id.empty_iv_add_manual;
      LinearLayout emptyIvAddManual = ViewBindings.findChildViewById(rootView, id);
      if (emptyIvAddManual == null) {
        break missingId;
      }

      id = R.id.empty_iv_add_photo;
      LinearLayout emptyIvAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (emptyIvAddPhoto == null) {
        break missingId;
      }

      id = R.id.empty_tv_help;
      ImageView emptyTvHelp = ViewBindings.findChildViewById(rootView, id);
      if (emptyTvHelp == null) {
        break missingId;
      }

      // Casting requires a FrameLayout root; otherwise this throws ClassCastException after all
      // four lookups succeed.
      return new EmptyMainBinding((FrameLayout) rootView, emptyIvAdd, emptyIvAddManual,
          emptyIvAddPhoto, emptyTvHelp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
