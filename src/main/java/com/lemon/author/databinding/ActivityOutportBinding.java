/*
 * Keeps typed references to the outport screen: a LinearLayout root containing a RecyclerView, a
 * title bar and a ShapeTextView. inflate builds the tree and hands the root to bind, which finds
 * the three children by id and throws on the first missing one rather than return a partial
 * binding.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.belrinia.ui.view.ShapeTextView;
import com.lemon.author.R;
import com.lemon.author.layout.TitleBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ActivityOutportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final ShapeTextView tvContinue;

  private ActivityOutportBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rv,
      @NonNull TitleBarLayout titleBar, @NonNull ShapeTextView tvContinue) {
    this.rootView = rootView;
    this.rv = rv;
    this.titleBar = titleBar;
    this.tvContinue = tvContinue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOutportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOutportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root that bind expects; a non-null parent
    // is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_outport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOutportBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // rv is checked before title_bar and tv_continue, so it is the one named in the error whenever
    // it is missing, even if the others are missing too.
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      ShapeTextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      // Fails with ClassCastException unless the root is a LinearLayout.
      return new ActivityOutportBinding((LinearLayout) rootView, rv, titleBar, tvContinue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
