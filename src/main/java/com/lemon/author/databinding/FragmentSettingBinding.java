/*
 * Exposes the fragment_setting layout as a holder of twenty-one typed child views plus its
 * LinearLayout root. inflate builds the tree, optionally attaches it to a parent, and passes it to
 * bind. bind resolves every child by ID and returns a binding only when all are present; otherwise
 * it throws naming the first missing ID. The fields are public and final, so after binding they
 * can be read freely but never reassigned.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrinia.ui.view.ShapeTextView;
import com.lemon.author.R;
import com.lemon.author.layout.SettingMenuLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeTextView btLogin2;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivLimitOffer;

  /**
   * Despite its iv prefix this field holds a ConstraintLayout, not an ImageView. It is looked up
   * and cast as that container type.
   */
  @NonNull
  public final ConstraintLayout ivLoginBackground;

  @NonNull
  public final ImageView ivLoginBackgroundLarge;

  @NonNull
  public final ImageView ivLoginBackgroundSmall;

  @NonNull
  public final ImageView ivNoLoginArrow;

  @NonNull
  public final ImageView ivSubscribe;

  @NonNull
  public final LinearLayout layoutPrivilege;

  /**
   * Several menu entries are SettingMenuLayout while others below are LinearLayout or TextView.
   * Each field's type must match the view class declared for its ID, or bind fails with a cast
   * error.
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

  /**
   * menuLogin is a plain TextView, unlike the layout-typed menu entries around it.
   */
  @NonNull
  public final TextView menuLogin;

  @NonNull
  public final SettingMenuLayout menuOtherSetting;

  @NonNull
  public final LinearLayout menuRecentlyDelete;

  @NonNull
  public final SettingMenuLayout menuSetting;

  @NonNull
  public final TextView tvSubscribeTime;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way to get a binding is through bind, which supplies all twenty-two
   * views.
   */
  private FragmentSettingBinding(@NonNull LinearLayout rootView, @NonNull ShapeTextView btLogin2,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivLimitOffer,
      @NonNull ConstraintLayout ivLoginBackground, @NonNull ImageView ivLoginBackgroundLarge,
      @NonNull ImageView ivLoginBackgroundSmall, @NonNull ImageView ivNoLoginArrow,
      @NonNull ImageView ivSubscribe, @NonNull LinearLayout layoutPrivilege,
      @NonNull SettingMenuLayout menuAccount, @NonNull SettingMenuLayout menuAutoLock,
      @NonNull LinearLayout menuContactUs, @NonNull SettingMenuLayout menuFaqGuide,
      @NonNull LinearLayout menuInvoice, @NonNull TextView menuLogin,
      @NonNull SettingMenuLayout menuOtherSetting, @NonNull LinearLayout menuRecentlyDelete,
      @NonNull SettingMenuLayout menuSetting,
      @NonNull TextView tvSubscribeTime, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btLogin2 = btLogin2;
    this.ivAvatar = ivAvatar;
    this.ivLimitOffer = ivLimitOffer;
    this.ivLoginBackground = ivLoginBackground;
    this.ivLoginBackgroundLarge = ivLoginBackgroundLarge;
    this.ivLoginBackgroundSmall = ivLoginBackgroundSmall;
    this.ivNoLoginArrow = ivNoLoginArrow;
    this.ivSubscribe = ivSubscribe;
    this.layoutPrivilege = layoutPrivilege;
    this.menuAccount = menuAccount;
    this.menuAutoLock = menuAutoLock;
    this.menuContactUs = menuContactUs;
    this.menuFaqGuide = menuFaqGuide;
    this.menuInvoice = menuInvoice;
    this.menuLogin = menuLogin;
    this.menuOtherSetting = menuOtherSetting;
    this.menuRecentlyDelete = menuRecentlyDelete;
    this.menuSetting = menuSetting;
    this.tvSubscribeTime = tvSubscribeTime;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root's layout_ attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; attachToParent only controls the manual addView
    // below.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so on a break it identifies the failed view for the
    // error message.
    int id;
    missingId: {
      // Lookups run in declaration order, from bt_login_2 through tv_title. That order decides
      // which ID is reported when more than one is missing.
      id = R.id.bt_login_2;
      ShapeTextView btLogin2 = ViewBindings.findChildViewById(rootView, id);
      if (btLogin2 == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_limit_offer;
      ImageView ivLimitOffer = ViewBindings.findChildViewById(rootView, id);
      if (ivLimitOffer == null) {
        break missingId;
      }

      // The result is cast to ConstraintLayout on assignment, so the layout must declare this ID
      // with that class.
      id = R.id.iv_login_background;
      ConstraintLayout ivLoginBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginBackground == null) {
        break missingId;
      }

      id = R.id.iv_login_background_large;
      ImageView ivLoginBackgroundLarge = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginBackgroundLarge == null) {
        break missingId;
      }

      id = R.id.iv_login_background_small;
      ImageView ivLoginBackgroundSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginBackgroundSmall == null) {
        break missingId;
      }

      id = R.id.iv_no_login_arrow;
      ImageView ivNoLoginArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivNoLoginArrow == null) {
        break missingId;
      }

      id = R.id.iv_subscribe;
      ImageView ivSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscribe == null) {
        break missingId;
      }

      id = R.id.layout_privilege;
      LinearLayout layoutPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivilege == null) {
        break missingId;
      }

      id = R.id.menu_account;
      SettingMenuLayout menuAccount = ViewBindings.findChildViewById(rootView, id);
      if (menuAccount == null) {
        break missingId;
      }

      id = R.id.menu_auto_lock;
      SettingMenuLayout menuAutoLock = ViewBindings.findChildViewById(rootView, id);
      if (menuAutoLock == null) {
        break missingId;
      }

      id = R.id.menu_contact_us;
      LinearLayout menuContactUs = ViewBindings.findChildViewById(rootView, id);
      if (menuContactUs == null) {
        break missingId;
      }

      id = R.id.menu_faq_guide;
      SettingMenuLayout menuFaqGuide = ViewBindings.findChildViewById(rootView, id);
      if (menuFaqGuide == null) {
        break missingId;
      }

      id = R.id.menu_invoice;
      LinearLayout menuInvoice = ViewBindings.findChildViewById(rootView, id);
      if (menuInvoice == null) {
        break missingId;
      }

      id = R.id.menu_login;
      TextView menuLogin = ViewBindings.findChildViewById(rootView, id);
      if (menuLogin == null) {
        break missingId;
      }

      id = R.id.menu_other_setting;
      SettingMenuLayout menuOtherSetting = ViewBindings.findChildViewById(rootView, id);
      if (menuOtherSetting == null) {
        break missingId;
      }

      id = R.id.menu_recently_delete;
      LinearLayout menuRecentlyDelete = ViewBindings.findChildViewById(rootView, id);
      if (menuRecentlyDelete == null) {
        break missingId;
      }

      id = R.id.menu_setting;
      SettingMenuLayout menuSetting = ViewBindings.findChildViewById(rootView, id);
      if (menuSetting == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_time;
      TextView tvSubscribeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeTime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // tv_title is also used by the password generator layout. Each bind searches only under its
      // own root, so the shared ID name does not clash.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException. Arguments must
      // follow the constructor order exactly, because many adjacent parameters share a type and a
      // swap would compile silently.
      return new FragmentSettingBinding((LinearLayout) rootView, btLogin2, ivAvatar, ivLimitOffer,
          ivLoginBackground, ivLoginBackgroundLarge, ivLoginBackgroundSmall, ivNoLoginArrow,
          ivSubscribe, layoutPrivilege, menuAccount, menuAutoLock, menuContactUs, menuFaqGuide,
          menuInvoice, menuLogin, menuOtherSetting, menuRecentlyDelete, menuSetting, tvSubscribeTime,
          tvTime, tvTitle);
    }
    // The numeric ID is converted to its full resource name, e.g. package:id/menu_invoice, before
    // being placed in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
