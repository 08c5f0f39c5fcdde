package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lemon.author.R;
import com.lemon.author.layout.SettingMenuLayout;

import izq.gbr_2;
import izq.lk_2;

import lk.awq_2;
import lk.sce_2;

/**
 * Binding for activity_setting, with sixteen required views under a LinearLayout root. Adding a
 * view means adding a field, a constructor parameter, a lookup and an argument, all kept in the
 * same order.
 */
public final class ActivitySettingBinding implements lk_2 {
  @sce_2
  private final LinearLayout rootView;

  @sce_2
  public final ImageView ivClose;

  @sce_2
  public final ImageView ivSubscribe;

  @sce_2
  public final SettingMenuLayout menuAboutUs;

  @sce_2
  public final SettingMenuLayout menuAutoLock;

  @sce_2
  public final SettingMenuLayout menuAutoLockInterval;

  @sce_2
  public final SettingMenuLayout menuContactUs;

  @sce_2
  public final SettingMenuLayout menuDeleteAccount;

  @sce_2
  public final SettingMenuLayout menuFaq;

  @sce_2
  public final SettingMenuLayout menuFaqGuide;

  @sce_2
  public final SettingMenuLayout menuInvoice;

  @sce_2
  public final SettingMenuLayout menuLogin;

  @sce_2
  public final SettingMenuLayout menuRecentlyDelete;

  @sce_2
  public final SettingMenuLayout menuVip;

  @sce_2
  public final SettingMenuLayout menuWidget;

  @sce_2
  public final TextView tvSubscribeTime;

  @sce_2
  public final TextView tvTitle;

  /**
   * Parameter order must match the argument order in bind. Many neighbours share the type
   * SettingMenuLayout, so a swap still compiles but binds the wrong menu to a field.
   */
  private ActivitySettingBinding(@sce_2 LinearLayout rootView, @sce_2 ImageView ivClose,
      @sce_2 ImageView ivSubscribe, @sce_2 SettingMenuLayout menuAboutUs,
      @sce_2 SettingMenuLayout menuAutoLock,
      @sce_2 SettingMenuLayout menuAutoLockInterval,
      @sce_2 SettingMenuLayout menuContactUs,
      @sce_2 SettingMenuLayout menuDeleteAccount, @sce_2 SettingMenuLayout menuFaq,
      @sce_2 SettingMenuLayout menuFaqGuide, @sce_2 SettingMenuLayout menuInvoice,
      @sce_2 SettingMenuLayout menuLogin, @sce_2 SettingMenuLayout menuRecentlyDelete,
      @sce_2 SettingMenuLayout menuVip, @sce_2 SettingMenuLayout menuWidget,
      @sce_2 TextView tvSubscribeTime, @sce_2 TextView tvTitle) {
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
  @sce_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @sce_2
  public static ActivitySettingBinding inflate(@sce_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @sce_2
  public static ActivitySettingBinding inflate(@sce_2 LayoutInflater inflater,
      @awq_2 ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflate would otherwise return parent instead of the layout
    // root. The parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @sce_2
  public static ActivitySettingBinding bind(@sce_2 View rootView) {
    // Looks up each required view; leaves the block with the id of the first missing one.
    int id;
    // Lookups run in field order and stop at the first null. Later views are not checked, so
    // restoring one reported id can expose another missing one.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = gbr_2.bqn(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_subscribe;
      ImageView ivSubscribe = gbr_2.bqn(rootView, id);
      if (ivSubscribe == null) {
        break missingId;
      }

      id = R.id.menu_about_us;
      SettingMenuLayout menuAboutUs = gbr_2.bqn(rootView, id);
      if (menuAboutUs == null) {
        break missingId;
      }

      id = R.id.menu_auto_lock;
      SettingMenuLayout menuAutoLock = gbr_2.bqn(rootView, id);
      if (menuAutoLock == null) {
        break missingId;
      }

      id = R.id.menu_auto_lock_interval;
      SettingMenuLayout menuAutoLockInterval = gbr_2.bqn(rootView, id);
      if (menuAutoLockInterval == null) {
        break missingId;
      }

      id = R.id.menu_contact_us;
      SettingMenuLayout menuContactUs = gbr_2.bqn(rootView, id);
      if (menuContactUs == null) {
        break missingId;
      }

      id = R.id.menu_delete_account;
      SettingMenuLayout menuDeleteAccount = gbr_2.bqn(rootView, id);
      if (menuDeleteAccount == null) {
        break missingId;
      }

      id = R.id.menu_faq;
      SettingMenuLayout menuFaq = gbr_2.bqn(rootView, id);
      if (menuFaq == null) {
        break missingId;
      }

      id = R.id.menu_faq_guide;
      SettingMenuLayout menuFaqGuide = gbr_2.bqn(rootView, id);
      if (menuFaqGuide == null) {
        break missingId;
      }

      id = R.id.menu_invoice;
      SettingMenuLayout menuInvoice = gbr_2.bqn(rootView, id);
      if (menuInvoice == null) {
        break missingId;
      }

      id = R.id.menu_login;
      SettingMenuLayout menuLogin = gbr_2.bqn(rootView, id);
      if (menuLogin == null) {
        break missingId;
      }

      id = R.id.menu_recently_delete;
      SettingMenuLayout menuRecentlyDelete = gbr_2.bqn(rootView, id);
      if (menuRecentlyDelete == null) {
        break missingId;
      }

      id = R.id.menu_vip;
      SettingMenuLayout menuVip = gbr_2.bqn(rootView, id);
      if (menuVip == null) {
        break missingId;
      }

      id = R.id.menu_widget;
      SettingMenuLayout menuWidget = gbr_2.bqn(rootView, id);
      if (menuWidget == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_time;
      TextView tvSubscribeTime = gbr_2.bqn(rootView, id);
      if (tvSubscribeTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = gbr_2.bqn(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast happens only after all sixteen lookups succeed. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new ActivitySettingBinding((LinearLayout) rootView, ivClose, ivSubscribe, menuAboutUs,
          menuAutoLock, menuAutoLockInterval, menuContactUs, menuDeleteAccount, menuFaq,
          menuFaqGuide, menuInvoice, menuLogin, menuRecentlyDelete, menuVip, menuWidget,
          tvSubscribeTime, tvTitle);
    }
    // The message names the first missing view via getResourceName. A missing menu_vip gives a
    // name ending in "id/menu_vip".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
