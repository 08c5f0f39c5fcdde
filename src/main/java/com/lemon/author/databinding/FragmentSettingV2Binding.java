/*
 * Holds typed references to the views of the fragment_setting_v2 layout so callers avoid repeated
 * findViewById calls. Either inflate overload reads the layout and hands its root to bind. bind
 * looks up all seventeen child views by id and stops at the first one that is absent. When all are
 * present, it builds the holder through the private constructor. An instance keeps no state beyond
 * these view references.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrinia.ui.view.ShapeTextView;
import com.lemon.author.R;
import com.lemon.author.layout.SettingMenuLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public final class FragmentSettingV2Binding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind casts whatever root it receives to
   * LinearLayout, so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeTextView btLogin2;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivLimitOffer;

  @NonNull
  public final ImageView ivLoginBackground;

  @NonNull
  public final ImageView ivNoLoginArrow;

  @NonNull
  public final ImageView ivSubscribe;

  /**
   * Several menu rows are SettingMenuLayout, while the contact-us, invoice and recently-delete
   * rows are plain LinearLayouts and the login entry is a TextView; bind casts each lookup to
   * exactly the type declared here.
   */
  @NonNull
  public final SettingMenuLayout menuAccount;

  @NonNull
  public final SettingMenuLayout menuAutoLock;

  @NonNull
  public final LinearLayout menuContactUs;

  @NonNull
  public final SettingMenuLayout menuFaqGuide;

  @NonNull
  public final LinearLayout menuInvoice;

  @NonNull
  public final TextView menuLogin;

  @NonNull
  public final SettingMenuLayout menuOtherSetting;

  @NonNull
  public final LinearLayout menuRecentlyDelete;

  @NonNull
  public final TextView tvSubscribeTime;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to build an instance, and it reaches this call only after
   * every lookup succeeded, which is what lets every field be marked non-null.
   */
  private FragmentSettingV2Binding(@NonNull LinearLayout rootView,
      @NonNull ShapeTextView btLogin2, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivLimitOffer, @NonNull ImageView ivLoginBackground,
      @NonNull ImageView ivNoLoginArrow, @NonNull ImageView ivSubscribe,
      @NonNull SettingMenuLayout menuAccount, @NonNull SettingMenuLayout menuAutoLock,
      @NonNull LinearLayout menuContactUs, @NonNull SettingMenuLayout menuFaqGuide,
      @NonNull LinearLayout menuInvoice, @NonNull TextView menuLogin,
      @NonNull SettingMenuLayout menuOtherSetting, @NonNull LinearLayout menuRecentlyDelete,
      @NonNull TextView tvSubscribeTime, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btLogin2 = btLogin2;
    this.ivAvatar = ivAvatar;
    this.ivLimitOffer = ivLimitOffer;
    this.ivLoginBackground = ivLoginBackground;
    this.ivNoLoginArrow = ivNoLoginArrow;
    this.ivSubscribe = ivSubscribe;
    this.menuAccount = menuAccount;
    this.menuAutoLock = menuAutoLock;
    this.menuContactUs = menuContactUs;
    this.menuFaqGuide = menuFaqGuide;
    this.menuInvoice = menuInvoice;
    this.menuLogin = menuLogin;
    this.menuOtherSetting = menuOtherSetting;
    this.menuRecentlyDelete = menuRecentlyDelete;
    this.tvSubscribeTime = tvSubscribeTime;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Satisfies ViewBinding with the narrower LinearLayout type, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent: nothing is attached, and the root's layout_
   * attributes are not turned into layout params because no container is given.
   */
  @NonNull
  public static FragmentSettingV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, optionally attaches, then binds; when attachToParent is true, parent must be
   * non-null because addView is called on it directly.
   */
  @NonNull
  public static FragmentSettingV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater returns the layout's own root, which bind needs, rather than
    // parent, while parent, if given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_setting_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an already inflated hierarchy; each required child is fetched with
   * ViewBindings.findChildViewById and cast, and any null result skips construction and leads to
   * the exception below.
   */
  @NonNull
  public static FragmentSettingV2Binding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that, when a break leaves this block, it still holds
    // the id that failed; lookups run in the order below, so if both iv_avatar and tv_title are
    // absent only iv_avatar is reported.
    missingId: {
      id = R.id.bt_login_2;
      ShapeTextView btLogin2 = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (btLogin2 == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_limit_offer;
      ImageView ivLimitOffer = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLimitOffer == null) {
        break missingId;
      }

      id = R.id.iv_login_background;
      ImageView ivLoginBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLoginBackground == null) {
        break missingId;
      }

      id = R.id.iv_no_login_arrow;
      ImageView ivNoLoginArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNoLoginArrow == null) {
        break missingId;
      }

      id = R.id.iv_subscribe;
      ImageView ivSubscribe = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSubscribe == null) {
        break missingId;
      }

      id = R.id.menu_account;
      SettingMenuLayout menuAccount = (SettingMenuLayout) ViewBindings.findChildViewById(rootView, id);
      if (menuAccount == null) {
        break missingId;
      }

      id = R.id.menu_auto_lock;
      SettingMenuLayout menuAutoLock = (SettingMenuLayout) ViewBindings.findChildViewById(rootView, id);
      if (menuAutoLock == null) {
        break missingId;
      }

      id = R.id.menu_contact_us;
      LinearLayout menuContactUs = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (menuContactUs == null) {
        break missingId;
      }

      id = R.id.menu_faq_guide;
      SettingMenuLayout menuFaqGuide = (SettingMenuLayout) ViewBindings.findChildViewById(rootView, id);
      if (menuFaqGuide == null) {
        break missingId;
      }

      id = R.id.menu_invoice;
      LinearLayout menuInvoice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (menuInvoice == null) {
        break missingId;
      }

      id = R.id.menu_login;
      TextView menuLogin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (menuLogin == null) {
        break missingId;
      }

      id = R.id.menu_other_setting;
      SettingMenuLayout menuOtherSetting = (SettingMenuLayout) ViewBindings.findChildViewById(rootView, id);
      if (menuOtherSetting == null) {
        break missingId;
      }

      id = R.id.menu_recently_delete;
      LinearLayout menuRecentlyDelete = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (menuRecentlyDelete == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_time;
      TextView tvSubscribeTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeTime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned views; the root cast happens here, after
      // the children were found.
      return new FragmentSettingV2Binding((LinearLayout) rootView, btLogin2, ivAvatar, ivLimitOffer,
          ivLoginBackground, ivNoLoginArrow, ivSubscribe, menuAccount, menuAutoLock, menuContactUs,
          menuFaqGuide, menuInvoice, menuLogin, menuOtherSetting, menuRecentlyDelete,
          tvSubscribeTime, tvTime, tvTitle);
    }
    // getResourceName turns the saved numeric id into its full package:id/entry name, e.g. one
    // ending in id/tv_time when tv_time was missing, so the message names the layout entry rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
