/*
 * Binds the root and sixteen child views of the activity_setting layout to typed final fields,
 * twelve of them SettingMenuLayout rows. Control runs from an inflate overload, or straight from
 * the caller, into bind. bind looks up the ids one by one in a fixed order and builds the binding
 * only after every lookup succeeds. At the first id it cannot find, it stops and throws a
 * NullPointerException carrying that id's resource name. The instance is therefore all or nothing,
 * and none of its fields is ever null.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lemon.author.R;
import com.lemon.author.layout.SettingMenuLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSubscribe;

  @NonNull
  public final SettingMenuLayout menuAboutUs;

  @NonNull
  public final SettingMenuLayout menuAutoLock;

  @NonNull
  public final SettingMenuLayout menuAutoLockInterval;

  @NonNull
  public final SettingMenuLayout menuContactUs;

  @NonNull
  public final SettingMenuLayout menuDeleteAccount;

  @NonNull
  public final SettingMenuLayout menuFaq;

  @NonNull
  public final SettingMenuLayout menuFaqGuide;

  @NonNull
  public final SettingMenuLayout menuInvoice;

  @NonNull
  public final SettingMenuLayout menuLogin;

  @NonNull
  public final SettingMenuLayout menuRecentlyDelete;

  @NonNull
  public final SettingMenuLayout menuVip;

  @NonNull
  public final SettingMenuLayout menuWidget;

  @NonNull
  public final TextView tvSubscribeTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only source of instances. Twelve parameters share the type
   * SettingMenuLayout, so their order here must match the argument order in bind exactly.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivSubscribe, @NonNull SettingMenuLayout menuAboutUs,
      @NonNull SettingMenuLayout menuAutoLock,
      @NonNull SettingMenuLayout menuAutoLockInterval,
      @NonNull SettingMenuLayout menuContactUs,
      @NonNull SettingMenuLayout menuDeleteAccount, @NonNull SettingMenuLayout menuFaq,
      @NonNull SettingMenuLayout menuFaqGuide, @NonNull SettingMenuLayout menuInvoice,
      @NonNull SettingMenuLayout menuLogin, @NonNull SettingMenuLayout menuRecentlyDelete,
      @NonNull SettingMenuLayout menuVip, @NonNull SettingMenuLayout menuWidget,
      @NonNull TextView tvSubscribeTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivSubscribe = ivSubscribe;
    this.menuAboutUs = menuAboutUs;
    this.menuAutoLock = menuAutoLock;
    this.menuAutoLockInterval = menuAutoLockInterval;
    this.menuContactUs = menuContactUs;
    this.menuDeleteAccount = menuDeleteAccount;
    this.menuFaq = menuFaq;
    this.menuFaqGuide = menuFaqGuide;
    this.menuInvoice = menuInvoice;
    this.menuLogin = menuLogin;
    this.menuRecentlyDelete = menuRecentlyDelete;
    this.menuVip = menuVip;
    this.menuWidget = menuWidget;
    this.tvSubscribeTime = tvSubscribeTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's XML layout_ attributes are not
    // applied until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the manual addView below does that. Passing parent still
    // gives the root layout params that fit it. With attachToParent true, a null parent causes a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Looks up each required view; leaves the block with the id of the first missing one.
    int id;
    // The lookup order decides which id is reported. For example, if menu_faq is absent, the seven
    // lookups before it succeed, menu_faq breaks out, and the eight after it (menu_faq_guide
    // through tv_title) are never searched.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_subscribe;
      ImageView ivSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscribe == null) {
        break missingId;
      }

      id = R.id.menu_about_us;
      SettingMenuLayout menuAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (menuAboutUs == null) {
        break missingId;
      }

      id = R.id.menu_auto_lock;
      SettingMenuLayout menuAutoLock = ViewBindings.findChildViewById(rootView, id);
      if (menuAutoLock == null) {
        break missingId;
      }

      // menu_auto_lock_interval is a separate id from menu_auto_lock above and must exist in its
      // own right; finding one says nothing about the other.
      id = R.id.menu_auto_lock_interval;
      SettingMenuLayout menuAutoLockInterval = ViewBindings.findChildViewById(rootView, id);
      if (menuAutoLockInterval == null) {
        break missingId;
      }

      id = R.id.menu_contact_us;
      SettingMenuLayout menuContactUs = ViewBindings.findChildViewById(rootView, id);
      if (menuContactUs == null) {
        break missingId;
      }

      id = R.id.menu_delete_account;
      SettingMenuLayout menuDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (menuDeleteAccount == null) {
        break missingId;
      }

      id = R.id.menu_faq;
      SettingMenuLayout menuFaq = ViewBindings.findChildViewById(rootView, id);
      if (menuFaq == null) {
        break missingId;
      }

      id = R.id.menu_faq_guide;
      SettingMenuLayout menuFaqGuide = ViewBindings.findChildViewById(rootView, id);
      if (menuFaqGuide == null) {
        break missingId;
      }

      id = R.id.menu_invoice;
      SettingMenuLayout menuInvoice = ViewBindings.findChildViewById(rootView, id);
      if (menuInvoice == null) {
        break missingId;
      }

      id = R.id.menu_login;
      SettingMenuLayout menuLogin = ViewBindings.findChildViewById(rootView, id);
      if (menuLogin == null) {
        break missingId;
      }

      id = R.id.menu_recently_delete;
      SettingMenuLayout menuRecentlyDelete = ViewBindings.findChildViewById(rootView, id);
      if (menuRecentlyDelete == null) {
        break missingId;
      }

      id = R.id.menu_vip;
      SettingMenuLayout menuVip = ViewBindings.findChildViewById(rootView, id);
      if (menuVip == null) {
        break missingId;
      }

      id = R.id.menu_widget;
      SettingMenuLayout menuWidget = ViewBindings.findChildViewById(rootView, id);
      if (menuWidget == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_time;
      TextView tvSubscribeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments are positional and twelve share the type SettingMenuLayout, so swapping two of
      // them still compiles but binds each field to the wrong row. The order must follow the
      // constructor's parameter list. The LinearLayout cast throws ClassCastException if the given
      // root is of another type.
      return new ActivitySettingBinding((LinearLayout) rootView, ivClose, ivSubscribe, menuAboutUs,
          menuAutoLock, menuAutoLockInterval, menuContactUs, menuDeleteAccount, menuFaq,
          menuFaqGuide, menuInvoice, menuLogin, menuRecentlyDelete, menuVip, menuWidget,
          tvSubscribeTime, tvTitle);
    }
    // Resolves the integer id to its qualified resource name, so the error names the missing view
    // rather than showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
