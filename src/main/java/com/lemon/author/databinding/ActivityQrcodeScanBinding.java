/*
 * Wraps the views of the activity_qrcode_scan layout in one object, with a typed final field for
 * each view found by id. The inflate methods build the view tree and pass its root to bind; bind
 * can also be called directly on a tree the caller already has. bind resolves all seven ids before
 * it creates the object, so a caller holding an instance never sees a null field. If any id is
 * absent, bind throws instead of returning a partly filled object.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.camera.view.PreviewView;

import com.king.view.viewfinderview.ViewfinderView;
import com.lemon.author.R;
import com.lemon.author.layout.TitleBarLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public final class ActivityQrcodeScanBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot, which narrows the return type to FrameLayout
   * so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivHowImport;

  @NonNull
  public final FrameLayout ivPhoto;

  @NonNull
  public final FrameLayout layoutManually;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final ImageView tvHelp;

  @NonNull
  public final ViewfinderView viewfinderView;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed a
   * null check there.
   */
  private ActivityQrcodeScanBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivHowImport, @NonNull FrameLayout ivPhoto,
      @NonNull FrameLayout layoutManually, @NonNull PreviewView previewView,
      @NonNull TitleBarLayout titleBar, @NonNull ImageView tvHelp,
      @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.ivHowImport = ivHowImport;
    this.ivPhoto = ivPhoto;
    this.layoutManually = layoutManually;
    this.previewView = previewView;
    this.titleBar = titleBar;
    this.tvHelp = tvHelp;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrcodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has nothing to build layout params from, so the layout_
    // attributes on the XML root are dropped until the caller attaches the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrcodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below, but passing parent still lets the inflater
    // make layout params that suit it. If attachToParent is true, parent must not be null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_qrcode_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrcodeScanBinding bind(@NonNull View rootView) {
    // Looks up each required view; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.iv_how_import;
      ImageView ivHowImport = ViewBindings.findChildViewById(rootView, id);
      if (ivHowImport == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      FrameLayout ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.layout_manually;
      FrameLayout layoutManually = ViewBindings.findChildViewById(rootView, id);
      if (layoutManually == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_help;
      ImageView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.viewfinderView;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // This cast needs the view given to bind to be a FrameLayout; any other view type throws
      // ClassCastException here, after all the lookups succeed.
      return new ActivityQrcodeScanBinding((FrameLayout) rootView, ivHowImport, ivPhoto,
          layoutManually, previewView, titleBar, tvHelp, viewfinderView);
    }
    // getResourceName gives the qualified name rather than the raw integer. For example, if
    // iv_how_import is found but iv_photo is not, the message names iv_photo, and the five later
    // ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
