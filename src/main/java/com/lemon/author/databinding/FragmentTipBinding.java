/*
 * Holds a typed reference to the single image in fragment_tip, iv_upgrade_member, alongside the
 * LinearLayout root. inflate reads the layout and passes its root to bind, which throws a
 * NullPointerException naming that id if the image is absent.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lemon.author.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public final class FragmentTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivUpgradeMember;

  /**
   * Only bind calls this, after its lookup succeeded, so both fields are non-null.
   */
  private FragmentTipBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivUpgradeMember) {
    this.rootView = rootView;
    this.ivUpgradeMember = ivUpgradeMember;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root, which bind needs;
    // parent, when given, only supplies layout params, and a true attachToParent requires it
    // non-null for addView.
    View root = inflater.inflate(R.layout.fragment_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_upgrade_member;
      ImageView ivUpgradeMember = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUpgradeMember == null) {
        break missingId;
      }

      return new FragmentTipBinding((LinearLayout) rootView, ivUpgradeMember);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
