/*
 * Gives typed access to the fragment_tools layout: a FrameLayout root holding import and output
 * click targets and an output image. inflate reads the layout and passes its root to bind. bind
 * looks up the three children in order and throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lemon.author.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public final class FragmentToolsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * btImport and btOutput are kept as plain View, so bind does no cast on them and the layout may
   * use any view type for these ids; only ivOutput must be an ImageView.
   */
  @NonNull
  public final View btImport;

  @NonNull
  public final View btOutput;

  @NonNull
  public final ImageView ivOutput;

  private FragmentToolsBinding(@NonNull FrameLayout rootView, @NonNull View btImport,
      @NonNull View btOutput, @NonNull ImageView ivOutput) {
    this.rootView = rootView;
    this.btImport = btImport;
    this.btOutput = btOutput;
    this.ivOutput = ivOutput;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the layout's own root; attachment, if requested,
    // is done separately through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_import;
      View btImport = ViewBindings.findChildViewById(rootView, id);
      if (btImport == null) {
        break missingId;
      }

      id = R.id.bt_output;
      View btOutput = ViewBindings.findChildViewById(rootView, id);
      if (btOutput == null) {
        break missingId;
      }

      id = R.id.iv_output;
      ImageView ivOutput = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOutput == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all three children are found.
      return new FragmentToolsBinding((FrameLayout) rootView, btImport, btOutput, ivOutput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
