/*
 * Gives typed access to the views of one item_account entry: service and account texts, an icon, a
 * DigitCodeLayout, a ProgressTextLayout named ring, a copy label and an expiry row. inflate reads
 * the layout and hands the root to bind. bind looks each child up by id and throws a
 * NullPointerException naming the first missing id; otherwise it builds the holder. layoutRoot and
 * the private rootView refer to the same FrameLayout.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lemon.author.R;
import com.lemon.author.layout.DigitCodeLayout;
import com.lemon.author.layout.ProgressTextLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public final class ItemAccountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Kept as plain View, so any view type may carry the item_divider id and bind does no cast on
   * it.
   */
  @NonNull
  public final View itemDivider;

  @NonNull
  public final TextView itemTvExpireTime;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final DigitCodeLayout layoutDigits;

  @NonNull
  public final LinearLayout layoutExpireTime;

  /**
   * The same object as rootView, exposed publicly under the layout_root name; bind does not look
   * it up.
   */
  @NonNull
  public final FrameLayout layoutRoot;

  @NonNull
  public final ProgressTextLayout ring;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvService;

  /**
   * Private; bind calls it only after every lookup succeeds, so all ten public fields are
   * non-null.
   */
  private ItemAccountBinding(@NonNull FrameLayout rootView, @NonNull View itemDivider,
      @NonNull TextView itemTvExpireTime, @NonNull ImageView ivIcon,
      @NonNull DigitCodeLayout layoutDigits, @NonNull LinearLayout layoutExpireTime,
      @NonNull FrameLayout layoutRoot, @NonNull ProgressTextLayout ring,
      @NonNull TextView tvAccount, @NonNull TextView tvCopy, @NonNull TextView tvService) {
    this.rootView = rootView;
    this.itemDivider = itemDivider;
    this.itemTvExpireTime = itemTvExpireTime;
    this.ivIcon = ivIcon;
    this.layoutDigits = layoutDigits;
    this.layoutExpireTime = layoutExpireTime;
    this.layoutRoot = layoutRoot;
    this.ring = ring;
    this.tvAccount = tvAccount;
    this.tvCopy = tvCopy;
    this.tvService = tvService;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation so the root itself, not parent, reaches bind; a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so if, say, ring is absent, the break leaves it equal to
    // R.id.ring and the message names that entry rather than a later one.
    int id;
    missingId: {
      id = R.id.item_divider;
      View itemDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemDivider == null) {
        break missingId;
      }

      id = R.id.item_tv_expire_time;
      TextView itemTvExpireTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTvExpireTime == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout_digits;
      DigitCodeLayout layoutDigits = (DigitCodeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutDigits == null) {
        break missingId;
      }

      id = R.id.layout_expire_time;
      LinearLayout layoutExpireTime = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutExpireTime == null) {
        break missingId;
      }

      // The root itself serves as layoutRoot, so no lookup is made; this step sets no id and
      // cannot break out of the block.
      FrameLayout layoutRoot = (FrameLayout) rootView;

      id = R.id.ring;
      ProgressTextLayout ring = (ProgressTextLayout) ViewBindings.findChildViewById(rootView, id);
      if (ring == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      return new ItemAccountBinding((FrameLayout) rootView, itemDivider, itemTvExpireTime, ivIcon,
          layoutDigits, layoutExpireTime, layoutRoot, ring, tvAccount, tvCopy, tvService);
    }
    // getResourceName maps the saved id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
