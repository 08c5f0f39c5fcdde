/*
 * Keeps typed references to the main screen: a LinearLayout root holding a FrameLayout container
 * and three menu LinearLayouts. inflate builds the tree and passes its root to bind, which
 * resolves the four children by id and throws on the first one it cannot find, so every field of a
 * returned binding is set.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lemon.author.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final LinearLayout menuMain;

  @NonNull
  public final LinearLayout menuSetting;

  @NonNull
  public final LinearLayout menuTools;

  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layoutContainer, @NonNull LinearLayout menuMain,
      @NonNull LinearLayout menuSetting, @NonNull LinearLayout menuTools) {
    this.rootView = rootView;
    this.layoutContainer = layoutContainer;
    this.menuMain = menuMain;
    this.menuSetting = menuSetting;
    this.menuTools = menuTools;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root gets no parent layout params
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view the layout root for bind; a true attachToParent
    // requires a non-null parent to add it to.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Children are checked in the order layout_container, menu_main, menu_setting, menu_tools. If
    // menu_setting is missing, id still holds its value when the break lands on the throw, and
    // menu_tools is never looked up.
    missingId: {
      id = R.id.layout_container;
      FrameLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.menu_main;
      LinearLayout menuMain = ViewBindings.findChildViewById(rootView, id);
      if (menuMain == null) {
        break missingId;
      }

      id = R.id.menu_setting;
      LinearLayout menuSetting = ViewBindings.findChildViewById(rootView, id);
      if (menuSetting == null) {
        break missingId;
      }

      id = R.id.menu_tools;
      LinearLayout menuTools = ViewBindings.findChildViewById(rootView, id);
      if (menuTools == null) {
        break missingId;
      }

      return new ActivityMainBinding((LinearLayout) rootView, layoutContainer, menuMain,
          menuSetting, menuTools);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
