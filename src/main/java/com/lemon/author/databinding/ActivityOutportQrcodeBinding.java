/*
 * Keeps typed references to the outport qrcode screen: a LinearLayout root with three ImageViews,
 * three LinearLayout sections, a title bar, a ShapeTextView and a tip TextView. inflate creates
 * the tree and passes its root to bind, which resolves the nine children by id in a fixed order
 * and builds the binding only when every one is present. The first absent child stops the lookups,
 * and its resource name goes into the thrown exception.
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
import com.lemon.author.layout.TitleBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ActivityOutportQrcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivOther;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final LinearLayout layoutDelete;

  @NonNull
  public final LinearLayout layoutOther;

  @NonNull
  public final LinearLayout layoutResult;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final ShapeTextView tvContinue;

  @NonNull
  public final TextView tvTip;

  /**
   * Only bind calls this private constructor, after confirming each argument is non-null.
   */
  private ActivityOutportQrcodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivOther, @NonNull ImageView ivQrcode, @NonNull LinearLayout layoutDelete,
      @NonNull LinearLayout layoutOther, @NonNull LinearLayout layoutResult,
      @NonNull TitleBarLayout titleBar, @NonNull ShapeTextView tvContinue,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivOther = ivOther;
    this.ivQrcode = ivQrcode;
    this.layoutDelete = layoutDelete;
    this.layoutOther = layoutOther;
    this.layoutResult = layoutResult;
    this.titleBar = titleBar;
    this.tvContinue = tvContinue;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOutportQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOutportQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout root, not the parent. When attachToParent
    // is true the root is added to parent here, which must then be non-null.
    View root = inflater.inflate(R.layout.activity_outport_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOutportQrcodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Order matters only for the error: with ivQrcode and tvTip both absent, the break happens at
    // iv_qrcode and the message names it, leaving the later six lookups unrun.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_other;
      ImageView ivOther = ViewBindings.findChildViewById(rootView, id);
      if (ivOther == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.layout_delete;
      LinearLayout layoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutDelete == null) {
        break missingId;
      }

      id = R.id.layout_other;
      LinearLayout layoutOther = ViewBindings.findChildViewById(rootView, id);
      if (layoutOther == null) {
        break missingId;
      }

      id = R.id.layout_result;
      LinearLayout layoutResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutResult == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      // Each lookup's result is cast to its declared type, so a view with this id but a different
      // class throws ClassCastException instead of breaking to the missing-view error.
      ShapeTextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout at the layout's top.
      return new ActivityOutportQrcodeBinding((LinearLayout) rootView, ivDelete, ivOther, ivQrcode,
          layoutDelete, layoutOther, layoutResult, titleBar, tvContinue, tvTip);
    }
    // The stored int id becomes a package:type/name string so the message identifies the view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
