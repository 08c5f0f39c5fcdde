/*
 * Binds the dialog_success layout under a FrameLayout root. The binding includes a nested
 * ItemAccountBinding made from the view with ID layout_account. bind checks seven IDs in turn:
 * iv_icon, layout_account, layout_login, tv_dialog_copy, tv_done, tv_no_login_desc and tv_title.
 * The first one not found ends the lookup and is reported. The nested binding is created as soon
 * as its container is found, before the later IDs are checked.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrinia.ui.view.ShapeTextView;
import com.lemon.author.R;
import com.lemon.author.view.IconTextView;

public final class DialogSuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Holds a binding for the view with ID layout_account rather than the View itself. It is created
   * by ItemAccountBinding.bind inside this class's bind.
   */
  @NonNull
  public final ItemAccountBinding layoutAccount;

  @NonNull
  public final LinearLayout layoutLogin;

  @NonNull
  public final IconTextView tvDialogCopy;

  @NonNull
  public final ShapeTextView tvDone;

  @NonNull
  public final TextView tvNoLoginDesc;

  @NonNull
  public final TextView tvTitle;

  private DialogSuccessBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ItemAccountBinding layoutAccount, @NonNull LinearLayout layoutLogin,
      @NonNull IconTextView tvDialogCopy, @NonNull ShapeTextView tvDone,
      @NonNull TextView tvNoLoginDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.layoutAccount = layoutAccount;
    this.layoutLogin = layoutLogin;
    this.tvDialogCopy = tvDialogCopy;
    this.tvDone = tvDone;
    this.tvNoLoginDesc = tvNoLoginDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the FrameLayout root that bind casts;
    // attaching with a null parent would throw at addView.
    View root = inflater.inflate(R.layout.dialog_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout_account;
      // This is looked up as a plain View because it only serves as the root for the nested
      // binding. The null check runs first, so the nested bind never receives null.
      View layoutAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccount == null) {
        break missingId;
      }
      // This runs before layout_login and the later IDs are checked. Any exception from the nested
      // bind therefore leaves this method first, and views missing further down are not reported.
      ItemAccountBinding binding_layoutAccount = ItemAccountBinding.bind(layoutAccount);

      id = R.id.layout_login;
      LinearLayout layoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogin == null) {
        break missingId;
      }

      id = R.id.tv_dialog_copy;
      // The generic lookup returns whatever view has this ID. If that view is not an IconTextView,
      // the assignment throws ClassCastException instead of the missing-view error.
      IconTextView tvDialogCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCopy == null) {
        break missingId;
      }

      id = R.id.tv_done;
      ShapeTextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_no_login_desc;
      TextView tvNoLoginDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNoLoginDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogSuccessBinding((FrameLayout) rootView, ivIcon, binding_layoutAccount,
          layoutLogin, tvDialogCopy, tvDone, tvNoLoginDesc, tvTitle);
    }
    // The message names the first failing ID in the order above, for example one ending in
    // id/tv_done.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
