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

import izq.gbr_2;
import izq.lk_2;

import lk.awq_2;
import lk.sce_2;

/**
 * Holds the ID-bearing views of R.layout.fragment_setting_v2. Every field is assigned once in
 * bind, and none can be null, because bind throws on the first view it cannot find.
 */
public final class FragmentSettingV2Binding implements lk_2 {
  @sce_2
  private final LinearLayout rootView;

  @sce_2
  public final ShapeTextView btLogin2;

  @sce_2
  public final ImageView ivAvatar;

  @sce_2
  public final ImageView ivLimitOffer;

  @sce_2
  public final ImageView ivLoginBackground;

  @sce_2
  public final ImageView ivNoLoginArrow;

  @sce_2
  public final ImageView ivSubscribe;

  @sce_2
  public final SettingMenuLayout menuAccount;

  @sce_2
  public final SettingMenuLayout menuAutoLock;

  @sce_2
  public final LinearLayout menuContactUs;

  @sce_2
  public final SettingMenuLayout menuFaqGuide;

  @sce_2
  public final LinearLayout menuInvoice;

  @sce_2
  public final TextView menuLogin;

  @sce_2
  public final SettingMenuLayout menuOtherSetting;

  @sce_2
  public final LinearLayout menuRecentlyDelete;

  @sce_2
  public final TextView tvSubscribeTime;

  @sce_2
  public final TextView tvTime;

  @sce_2
  public final TextView tvTitle;

  private FragmentSettingV2Binding(@sce_2 LinearLayout rootView,
      @sce_2 ShapeTextView btLogin2, @sce_2 ImageView ivAvatar,
      @sce_2 ImageView ivLimitOffer, @sce_2 ImageView ivLoginBackground,
      @sce_2 ImageView ivNoLoginArrow, @sce_2 ImageView ivSubscribe,
      @sce_2 SettingMenuLayout menuAccount, @sce_2 SettingMenuLayout menuAutoLock,
      @sce_2 LinearLayout menuContactUs, @sce_2 SettingMenuLayout menuFaqGuide,
      @sce_2 LinearLayout menuInvoice, @sce_2 TextView menuLogin,
      @sce_2 SettingMenuLayout menuOtherSetting, @sce_2 LinearLayout menuRecentlyDelete,
      @sce_2 TextView tvSubscribeTime, @sce_2 TextView tvTime, @sce_2 TextView tvTitle) {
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
   * Returns the same LinearLayout that bind received as the layout's top view.
   */
  @Override
  @sce_2
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere and gets default layout params.
   */
  @sce_2
  public static FragmentSettingV2Binding inflate(@sce_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. If attachToParent is true and parent is
   * null, parent.addView throws NullPointerException.
   */
  @sce_2
  public static FragmentSettingV2Binding inflate(@sce_2 LayoutInflater inflater,
      @awq_2 ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater builds layout params from it. Attaching is done
    // separately below, so the inflater never adds the root itself.
    View root = inflater.inflate(R.layout.fragment_setting_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required ID that yields no view. A view whose
   * class differs from its field's type throws ClassCastException.
   */
  @sce_2
  public static FragmentSettingV2Binding bind(@sce_2 View rootView) {
    int id;
    // Each step stores its ID in id before the null check, so after a break id names the view that
    // was missing. The 17 lookups run in field order, and the first miss is the one reported.
    missingId: {
      id = R.id.bt_login_2;
      ShapeTextView btLogin2 = (ShapeTextView) gbr_2.bqn(rootView, id);
      if (btLogin2 == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = (ImageView) gbr_2.bqn(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_limit_offer;
      ImageView ivLimitOffer = (ImageView) gbr_2.bqn(rootView, id);
      if (ivLimitOffer == null) {
        break missingId;
      }

      id = R.id.iv_login_background;
      ImageView ivLoginBackground = (ImageView) gbr_2.bqn(rootView, id);
      if (ivLoginBackground == null) {
        break missingId;
      }

      id = R.id.iv_no_login_arrow;
      ImageView ivNoLoginArrow = (ImageView) gbr_2.bqn(rootView, id);
      if (ivNoLoginArrow == null) {
        break missingId;
      }

      id = R.id.iv_subscribe;
      ImageView ivSubscribe = (ImageView) gbr_2.bqn(rootView, id);
      if (ivSubscribe == null) {
        break missingId;
      }

      id = R.id.menu_account;
      SettingMenuLayout menuAccount = (SettingMenuLayout) gbr_2.bqn(rootView, id);
      if (menuAccount == null) {
        break missingId;
      }

      id = R.id.menu_auto_lock;
      SettingMenuLayout menuAutoLock = (SettingMenuLayout) gbr_2.bqn(rootView, id);
      if (menuAutoLock == null) {
        break missingId;
      }

      id = R.id.menu_contact_us;
      LinearLayout menuContactUs = (LinearLayout) gbr_2.bqn(rootView, id);
      if (menuContactUs == null) {
        break missingId;
      }

      id = R.id.menu_faq_guide;
      SettingMenuLayout menuFaqGuide = (SettingMenuLayout) gbr_2.bqn(rootView, id);
      if (menuFaqGuide == null) {
        break missingId;
      }

      id = R.id.menu_invoice;
      LinearLayout menuInvoice = (LinearLayout) gbr_2.bqn(rootView, id);
      if (menuInvoice == null) {
        break missingId;
      }

      id = R.id.menu_login;
      TextView menuLogin = (TextView) gbr_2.bqn(rootView, id);
      if (menuLogin == null) {
        break missingId;
      }

      id = R.id.menu_other_setting;
      SettingMenuLayout menuOtherSetting = (SettingMenuLayout) gbr_2.bqn(rootView, id);
      if (menuOtherSetting == null) {
        break missingId;
      }

      id = R.id.menu_recently_delete;
      LinearLayout menuRecentlyDelete = (LinearLayout) gbr_2.bqn(rootView, id);
      if (menuRecentlyDelete == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_time;
      TextView tvSubscribeTime = (TextView) gbr_2.bqn(rootView, id);
      if (tvSubscribeTime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) gbr_2.bqn(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) gbr_2.bqn(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a LinearLayout.
      return new FragmentSettingV2Binding((LinearLayout) rootView, btLogin2, ivAvatar, ivLimitOffer,
          ivLoginBackground, ivNoLoginArrow, ivSubscribe, menuAccount, menuAutoLock, menuContactUs,
          menuFaqGuide, menuInvoice, menuLogin, menuOtherSetting, menuRecentlyDelete,
          tvSubscribeTime, tvTime, tvTitle);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
