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

import izq.gbr_2;
import izq.lk_2;

import lk.awq_2;
import lk.sce_2;

/**
 * Binding for activity_qrcode_scan with a FrameLayout root. Every field is required, so an
 * instance exists only when all seven views were found.
 */
public final class ActivityQrcodeScanBinding implements lk_2 {
  @sce_2
  private final FrameLayout rootView;

  @sce_2
  public final ImageView ivHowImport;

  @sce_2
  public final FrameLayout ivPhoto;

  @sce_2
  public final FrameLayout layoutManually;

  @sce_2
  public final PreviewView previewView;

  @sce_2
  public final TitleBarLayout titleBar;

  @sce_2
  public final ImageView tvHelp;

  @sce_2
  public final ViewfinderView viewfinderView;

  private ActivityQrcodeScanBinding(@sce_2 FrameLayout rootView,
      @sce_2 ImageView ivHowImport, @sce_2 FrameLayout ivPhoto,
      @sce_2 FrameLayout layoutManually, @sce_2 PreviewView previewView,
      @sce_2 TitleBarLayout titleBar, @sce_2 ImageView tvHelp,
      @sce_2 ViewfinderView viewfinderView) {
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
  @sce_2
  public FrameLayout getRoot() {
    return rootView;
  }

  @sce_2
  public static ActivityQrcodeScanBinding inflate(@sce_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @sce_2
  public static ActivityQrcodeScanBinding inflate(@sce_2 LayoutInflater inflater,
      @awq_2 ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than parent,
    // which is what bind needs. The parent still supplies layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.activity_qrcode_scan, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @sce_2
  public static ActivityQrcodeScanBinding bind(@sce_2 View rootView) {
    // Looks up each required view; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.iv_how_import;
      ImageView ivHowImport = gbr_2.bqn(rootView, id);
      if (ivHowImport == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      FrameLayout ivPhoto = gbr_2.bqn(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.layout_manually;
      FrameLayout layoutManually = gbr_2.bqn(rootView, id);
      if (layoutManually == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = gbr_2.bqn(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = gbr_2.bqn(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_help;
      ImageView tvHelp = gbr_2.bqn(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.viewfinderView;
      ViewfinderView viewfinderView = gbr_2.bqn(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeded. A root that is not a FrameLayout throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityQrcodeScanBinding((FrameLayout) rootView, ivHowImport, ivPhoto,
          layoutManually, previewView, titleBar, tvHelp, viewfinderView);
    }
    // id still holds the first lookup that failed, in field order. If both iv_how_import and
    // tv_help are absent, only iv_how_import is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
