/*
 * Holds typed references to the views of the about layout. inflate builds the view tree and hands
 * it to bind. bind looks up each required child by ID and throws a NullPointerException naming the
 * first one it cannot find. On success the private constructor stores the root and the five
 * children, and getRoot returns the LinearLayout that bind cast the given view to.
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
import com.lemon.author.layout.SettingMenuLayout;
import com.lemon.author.layout.TitleBarLayout;

/**
 * Binds R.layout.activity_about: a title bar, three SettingMenuLayout rows and the bottom text
 * under a LinearLayout root.
 */
public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingMenuLayout menuPrivacyPolicy;

  @NonNull
  public final SettingMenuLayout menuSdk;

  @NonNull
  public final SettingMenuLayout menuUser;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView tvBottom;

  /**
   * Only bind calls this, after every lookup has succeeded, so each field is non-null.
   */
  private ActivityAboutBinding(@NonNull LinearLayout rootView,
      @NonNull SettingMenuLayout menuPrivacyPolicy, @NonNull SettingMenuLayout menuSdk,
      @NonNull SettingMenuLayout menuUser, @NonNull TitleBarLayout titleBar,
      @NonNull TextView tvBottom) {
    this.rootView = rootView;
    this.menuPrivacyPolicy = menuPrivacyPolicy;
    this.menuSdk = menuSdk;
    this.menuUser = menuUser;
    this.titleBar = titleBar;
    this.tvBottom = tvBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater does not turn the root's own layout_width and layout_height
    // into LayoutParams, so whoever adds the view supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so layout params come from parent. A true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    // When attachToParent is false, the caller must add the returned root itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.menu_privacy_policy;
      // findChildViewById searches only below rootView, never rootView itself, and finds nothing
      // when rootView is not a ViewGroup.
      SettingMenuLayout menuPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (menuPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.menu_sdk;
      SettingMenuLayout menuSdk = ViewBindings.findChildViewById(rootView, id);
      if (menuSdk == null) {
        break missingId;
      }

      id = R.id.menu_user;
      SettingMenuLayout menuUser = ViewBindings.findChildViewById(rootView, id);
      if (menuUser == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a root of any other type makes it
      // throw ClassCastException.
      return new ActivityAboutBinding((LinearLayout) rootView, menuPrivacyPolicy, menuSdk,
          menuUser, titleBar, tvBottom);
    }
    // Reports the ID from the failed lookup in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
