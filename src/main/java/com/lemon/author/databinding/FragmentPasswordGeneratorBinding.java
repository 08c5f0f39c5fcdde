/*
 * Binds the fragment_password_generator layout to seventeen typed child references under a
 * LinearLayout root. inflate creates the view tree and hands it to bind, which resolves each child
 * by ID in a fixed order. It stops at the first absent ID and throws, so a returned binding always
 * has every field set. The switches, text views and buttons exposed here are read and wired by
 * whatever screen owns the binding.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrinia.ui.view.ShapeTextView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.lemon.author.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public final class FragmentPasswordGeneratorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeTextView btnCopy;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivSub;

  @NonNull
  public final ImageView ivUpgradeMember;

  @NonNull
  public final LinearLayout layoutPassword;

  @NonNull
  public final LinearLayout layoutUsername;

  /**
   * The five switches are typed as SwitchMaterial. Each lookup result is cast to this type on
   * assignment, so a layout that declares another view class under one of these IDs fails inside
   * bind with ClassCastException rather than later.
   */
  @NonNull
  public final SwitchMaterial switchNameNumber;

  @NonNull
  public final SwitchMaterial switchNameWord;

  @NonNull
  public final SwitchMaterial switchNumbers;

  @NonNull
  public final SwitchMaterial switchSpecialChars;

  @NonNull
  public final SwitchMaterial switchUpperCase;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvPasswordLength;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTypePassword;

  @NonNull
  public final TextView tvTypeUsername;

  /**
   * Private, so callers must go through bind or inflate, which pass only views that were found.
   */
  private FragmentPasswordGeneratorBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeTextView btnCopy, @NonNull ImageView ivAdd, @NonNull ImageView ivRefresh,
      @NonNull ImageView ivSub, @NonNull ImageView ivUpgradeMember,
      @NonNull LinearLayout layoutPassword, @NonNull LinearLayout layoutUsername,
      @NonNull SwitchMaterial switchNameNumber, @NonNull SwitchMaterial switchNameWord,
      @NonNull SwitchMaterial switchNumbers, @NonNull SwitchMaterial switchSpecialChars,
      @NonNull SwitchMaterial switchUpperCase, @NonNull TextView tvPassword,
      @NonNull TextView tvPasswordLength, @NonNull TextView tvTitle,
      @NonNull TextView tvTypePassword, @NonNull TextView tvTypeUsername) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.ivAdd = ivAdd;
    this.ivRefresh = ivRefresh;
    this.ivSub = ivSub;
    this.ivUpgradeMember = ivUpgradeMember;
    this.layoutPassword = layoutPassword;
    this.layoutUsername = layoutUsername;
    this.switchNameNumber = switchNameNumber;
    this.switchNameWord = switchNameWord;
    this.switchNumbers = switchNumbers;
    this.switchSpecialChars = switchSpecialChars;
    this.switchUpperCase = switchUpperCase;
    this.tvPassword = tvPassword;
    this.tvPasswordLength = tvPasswordLength;
    this.tvTitle = tvTitle;
    this.tvTypePassword = tvTypePassword;
    this.tvTypeUsername = tvTypeUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordGeneratorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root without layout params from any container. The
    // caller must add the root to a hierarchy itself, or return it as the fragment's view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordGeneratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout_ attributes be resolved against it. attachToParent
    // is applied by hand below, so inflation and attachment stay separate steps.
    View root = inflater.inflate(R.layout.fragment_password_generator, parent, false);
    if (attachToParent) {
      // The root is added only after inflation succeeds; bind runs afterwards, so a missing child
      // throws after the view is already attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordGeneratorBinding bind(@NonNull View rootView) {
    // The labelled block lets any failed lookup break straight to the error code, with id still
    // holding the ID that failed.
    int id;
    missingId: {
      // The lookup order follows the constructor arguments. When several IDs are missing, the one
      // reached first here is the one reported.
      id = R.id.btnCopy;
      ShapeTextView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_sub;
      ImageView ivSub = ViewBindings.findChildViewById(rootView, id);
      if (ivSub == null) {
        break missingId;
      }

      id = R.id.iv_upgrade_member;
      ImageView ivUpgradeMember = ViewBindings.findChildViewById(rootView, id);
      if (ivUpgradeMember == null) {
        break missingId;
      }

      id = R.id.layout_password;
      LinearLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.layout_username;
      LinearLayout layoutUsername = ViewBindings.findChildViewById(rootView, id);
      if (layoutUsername == null) {
        break missingId;
      }

      id = R.id.switchNameNumber;
      SwitchMaterial switchNameNumber = ViewBindings.findChildViewById(rootView, id);
      if (switchNameNumber == null) {
        break missingId;
      }

      id = R.id.switchNameWord;
      SwitchMaterial switchNameWord = ViewBindings.findChildViewById(rootView, id);
      if (switchNameWord == null) {
        break missingId;
      }

      id = R.id.switchNumbers;
      SwitchMaterial switchNumbers = ViewBindings.findChildViewById(rootView, id);
      if (switchNumbers == null) {
        break missingId;
      }

      id = R.id.switchSpecialChars;
      SwitchMaterial switchSpecialChars = ViewBindings.findChildViewById(rootView, id);
      if (switchSpecialChars == null) {
        break missingId;
      }

      id = R.id.switchUpperCase;
      SwitchMaterial switchUpperCase = ViewBindings.findChildViewById(rootView, id);
      if (switchUpperCase == null) {
        break missingId;
      }

      id = R.id.tv_password;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tvPasswordLength;
      TextView tvPasswordLength = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordLength == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type_password;
      TextView tvTypePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvTypePassword == null) {
        break missingId;
      }

      id = R.id.tv_type_username;
      TextView tvTypeUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeUsername == null) {
        break missingId;
      }

      // The root must be a LinearLayout, because the cast throws otherwise. The argument order
      // must match the constructor, since several neighbouring parameters share a type.
      return new FragmentPasswordGeneratorBinding((LinearLayout) rootView, btnCopy, ivAdd, ivRefresh,
          ivSub, ivUpgradeMember, layoutPassword, layoutUsername, switchNameNumber, switchNameWord,
          switchNumbers, switchSpecialChars, switchUpperCase, tvPassword, tvPasswordLength, tvTitle,
          tvTypePassword, tvTypeUsername);
    }
    // getResourceName turns the numeric ID into its full name, e.g. package:id/iv_sub. That name
    // appears in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
