/*
 * Binds the empty_search_account layout: a LinearLayout root with a single TextView, emptyTvDesc.
 * bind resolves that TextView after either inflate overload builds the tree, and throws if it is
 * absent.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lemon.author.R;

public final class EmptySearchAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyTvDesc;

  private EmptySearchAccountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyTvDesc) {
    this.rootView = rootView;
    this.emptyTvDesc = emptyTvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptySearchAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptySearchAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching separately keeps the returned view as the layout root; a true attachToParent with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.empty_search_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptySearchAccountBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // Only one ID is checked, so any failure here produces a message ending in id/empty_tv_desc.
      id = R.id.empty_tv_desc;
      TextView emptyTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (emptyTvDesc == null) {
        break missingId;
      }

      // bind needs a LinearLayout root; any other root type throws ClassCastException even after
      // the child is found.
      return new EmptySearchAccountBinding((LinearLayout) rootView, emptyTvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
