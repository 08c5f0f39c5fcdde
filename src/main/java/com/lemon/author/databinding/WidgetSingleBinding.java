/*
 * Wraps the widget_single layout under a FrameLayout root. inflate builds the tree and bind
 * collects eight child views by id plus the root itself into final fields. Lookups run in the
 * order widget_code, widget_content, widget_iv, widget_iv_empty, widget_iv_ring, then
 * widget_tv_email, widget_tv_service and widget_tv_time. A binding is returned only if all are
 * found; otherwise the first missing id is reported in an exception.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public final class WidgetSingleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView widgetCode;

  @NonNull
  public final LinearLayout widgetContent;

  @NonNull
  public final ImageView widgetIv;

  @NonNull
  public final ImageView widgetIvEmpty;

  @NonNull
  public final ImageView widgetIvRing;

  /**
   * Filled from the root view, not from a child lookup, so it always refers to the same object as
   * rootView.
   */
  @NonNull
  public final FrameLayout widgetRoot;

  @NonNull
  public final TextView widgetTvEmail;

  @NonNull
  public final TextView widgetTvService;

  @NonNull
  public final TextView widgetTvTime;

  private WidgetSingleBinding(@NonNull FrameLayout rootView, @NonNull TextView widgetCode,
      @NonNull LinearLayout widgetContent, @NonNull ImageView widgetIv,
      @NonNull ImageView widgetIvEmpty, @NonNull ImageView widgetIvRing,
      @NonNull FrameLayout widgetRoot, @NonNull TextView widgetTvEmail,
      @NonNull TextView widgetTvService, @NonNull TextView widgetTvTime) {
    this.rootView = rootView;
    this.widgetCode = widgetCode;
    this.widgetContent = widgetContent;
    this.widgetIv = widgetIv;
    this.widgetIvEmpty = widgetIvEmpty;
    this.widgetIvRing = widgetIvRing;
    this.widgetRoot = widgetRoot;
    this.widgetTvEmail = widgetTvEmail;
    this.widgetTvService = widgetTvService;
    this.widgetTvTime = widgetTvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout parameters are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes layout parameters; the root is attached by hand next.
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.widget_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSingleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.widget_code;
      // Each cast assumes the id belongs to the stated widget type; a different type throws
      // ClassCastException instead of the missing-view message.
      TextView widgetCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (widgetCode == null) {
        break missingId;
      }

      id = R.id.widget_content;
      LinearLayout widgetContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (widgetContent == null) {
        break missingId;
      }

      id = R.id.widget_iv;
      ImageView widgetIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (widgetIv == null) {
        break missingId;
      }

      id = R.id.widget_iv_empty;
      ImageView widgetIvEmpty = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (widgetIvEmpty == null) {
        break missingId;
      }

      id = R.id.widget_iv_ring;
      ImageView widgetIvRing = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (widgetIvRing == null) {
        break missingId;
      }

      // The root cast sits between the image lookups and the text lookups, so a non-FrameLayout
      // root fails with ClassCastException before any text view is checked.
      FrameLayout widgetRoot = (FrameLayout) rootView;

      // Example: if widget_tv_email is missing, id is left at R.id.widget_tv_email, the message
      // names it, and the service and time views are never looked up.
      id = R.id.widget_tv_email;
      TextView widgetTvEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (widgetTvEmail == null) {
        break missingId;
      }

      id = R.id.widget_tv_service;
      TextView widgetTvService = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (widgetTvService == null) {
        break missingId;
      }

      id = R.id.widget_tv_time;
      TextView widgetTvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (widgetTvTime == null) {
        break missingId;
      }

      return new WidgetSingleBinding((FrameLayout) rootView, widgetCode, widgetContent, widgetIv,
          widgetIvEmpty, widgetIvRing, widgetRoot, widgetTvEmail, widgetTvService, widgetTvTime);
    }
    // Only the first missing view is reported; getResourceName converts its numeric id into the
    // full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
