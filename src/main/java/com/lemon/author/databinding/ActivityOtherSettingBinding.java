/*
 * Keeps typed references to the other-settings screen: a LinearLayout root, two LinearLayout
 * sections, three SettingMenuLayout rows, two TextView menu items, a title bar and a bottom
 * TextView. inflate builds the tree and hands its root to bind, which looks up the nine children
 * one after another and constructs the binding only once all are found. A single missing child
 * ends the lookups and throws with that child's resource name, so no binding with a null field is
 * ever returned.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lemon.author.R;
import com.lemon.author.layout.SettingMenuLayout;
import com.lemon.author.layout.TitleBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ActivityOtherSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutAccount;

  @NonNull
  public final LinearLayout layoutSetting;

  @NonNull
  public final TextView menuDeleteAccount;

  @NonNull
  public final TextView menuLogout;

  @NonNull
  public final SettingMenuLayout menuPrivacyPolicy;

  @NonNull
  public final SettingMenuLayout menuSdkList;

  @NonNull
  public final SettingMenuLayout menuUserAgent;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView tvBottom;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private ActivityOtherSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutAccount, @NonNull LinearLayout layoutSetting,
      @NonNull TextView menuDeleteAccount, @NonNull TextView menuLogout,
      @NonNull SettingMenuLayout menuPrivacyPolicy, @NonNull SettingMenuLayout menuSdkList,
      @NonNull SettingMenuLayout menuUserAgent, @NonNull TitleBarLayout titleBar,
      @NonNull TextView tvBottom) {
    this.rootView = rootView;
    this.layoutAccount = layoutAccount;
    this.layoutSetting = layoutSetting;
    this.menuDeleteAccount = menuDeleteAccount;
    this.menuLogout = menuLogout;
    this.menuPrivacyPolicy = menuPrivacyPolicy;
    this.menuSdkList = menuSdkList;
    this.menuUserAgent = menuUserAgent;
    this.titleBar = titleBar;
    this.tvBottom = tvBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is returned detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the layout root rather than the parent. The parent still
    // provides layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_other_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Lookups follow the field order, and the first null breaks to the throw with id still set to
    // that child. So if menu_logout and tv_bottom are both missing, the message names menu_logout
    // only.
    missingId: {
      id = R.id.layout_account;
      LinearLayout layoutAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccount == null) {
        break missingId;
      }

      id = R.id.layout_setting;
      LinearLayout layoutSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetting == null) {
        break missingId;
      }

      id = R.id.menu_delete_account;
      TextView menuDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (menuDeleteAccount == null) {
        break missingId;
      }

      id = R.id.menu_logout;
      TextView menuLogout = ViewBindings.findChildViewById(rootView, id);
      if (menuLogout == null) {
        break missingId;
      }

      id = R.id.menu_privacy_policy;
      // findChildViewById returns the found view typed to the declared variable, so a view with
      // this id but of another class fails with ClassCastException rather than giving null.
      SettingMenuLayout menuPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (menuPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.menu_sdk_list;
      SettingMenuLayout menuSdkList = ViewBindings.findChildViewById(rootView, id);
      if (menuSdkList == null) {
        break missingId;
      }

      id = R.id.menu_user_agent;
      SettingMenuLayout menuUserAgent = ViewBindings.findChildViewById(rootView, id);
      if (menuUserAgent == null) {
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

      // The root cast requires a LinearLayout at the top of the layout.
      return new ActivityOtherSettingBinding((LinearLayout) rootView, layoutAccount, layoutSetting,
          menuDeleteAccount, menuLogout, menuPrivacyPolicy, menuSdkList, menuUserAgent, titleBar,
          tvBottom);
    }
    // getResourceName expands the int id into its package:type/name form for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
