/*
 * Wraps the widget_more layout, whose FrameLayout root holds a content container, an empty-state
 * image and three parallel slots numbered 1 to 3. Each slot has a LinearLayout, two ImageViews and
 * four TextViews. inflate builds the tree and hands the root to bind. bind looks up all
 * twenty-three child views by id in a fixed order and builds the binding only if every one is
 * found. Otherwise it throws, naming the first missing id. The root appears twice, as rootView for
 * getRoot and as the public widgetRoot field, and both hold the same object.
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

public final class WidgetMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up first, so a layout missing it fails before any slot view is checked.
   */
  @NonNull
  public final LinearLayout widgetContent;

  @NonNull
  public final ImageView widgetIvEmpty;

  /**
   * The three icon, ring, layout, account, code, service and time fields share suffixes 1, 2 and
   * 3. Views with the same suffix come from one slot of the layout and are looked up in the order
   * all _1, then _2, then _3 for each kind.
   */
  @NonNull
  public final ImageView widgetIvIcon1;

  @NonNull
  public final ImageView widgetIvIcon2;

  @NonNull
  public final ImageView widgetIvIcon3;

  @NonNull
  public final ImageView widgetIvRing1;

  @NonNull
  public final ImageView widgetIvRing2;

  @NonNull
  public final ImageView widgetIvRing3;

  @NonNull
  public final LinearLayout widgetLayout1;

  @NonNull
  public final LinearLayout widgetLayout2;

  @NonNull
  public final LinearLayout widgetLayout3;

  /**
   * Not looked up by id: bind assigns the root view itself, so this is always the same object as
   * rootView.
   */
  @NonNull
  public final FrameLayout widgetRoot;

  @NonNull
  public final TextView widgetTvAccount1;

  @NonNull
  public final TextView widgetTvAccount2;

  @NonNull
  public final TextView widgetTvAccount3;

  @NonNull
  public final TextView widgetTvCode1;

  @NonNull
  public final TextView widgetTvCode2;

  @NonNull
  public final TextView widgetTvCode3;

  @NonNull
  public final TextView widgetTvService1;

  @NonNull
  public final TextView widgetTvService2;

  @NonNull
  public final TextView widgetTvService3;

  @NonNull
  public final TextView widgetTvTime1;

  @NonNull
  public final TextView widgetTvTime2;

  @NonNull
  public final TextView widgetTvTime3;

  /**
   * Private so that instances come only from bind, which passes each argument after a successful
   * non-null lookup.
   */
  private WidgetMoreBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout widgetContent,
      @NonNull ImageView widgetIvEmpty, @NonNull ImageView widgetIvIcon1,
      @NonNull ImageView widgetIvIcon2, @NonNull ImageView widgetIvIcon3,
      @NonNull ImageView widgetIvRing1, @NonNull ImageView widgetIvRing2,
      @NonNull ImageView widgetIvRing3, @NonNull LinearLayout widgetLayout1,
      @NonNull LinearLayout widgetLayout2, @NonNull LinearLayout widgetLayout3,
      @NonNull FrameLayout widgetRoot, @NonNull TextView widgetTvAccount1,
      @NonNull TextView widgetTvAccount2, @NonNull TextView widgetTvAccount3,
      @NonNull TextView widgetTvCode1, @NonNull TextView widgetTvCode2,
      @NonNull TextView widgetTvCode3, @NonNull TextView widgetTvService1,
      @NonNull TextView widgetTvService2, @NonNull TextView widgetTvService3,
      @NonNull TextView widgetTvTime1, @NonNull TextView widgetTvTime2,
      @NonNull TextView widgetTvTime3) {
    this.rootView = rootView;
    this.widgetContent = widgetContent;
    this.widgetIvEmpty = widgetIvEmpty;
    this.widgetIvIcon1 = widgetIvIcon1;
    this.widgetIvIcon2 = widgetIvIcon2;
    this.widgetIvIcon3 = widgetIvIcon3;
    this.widgetIvRing1 = widgetIvRing1;
    this.widgetIvRing2 = widgetIvRing2;
    this.widgetIvRing3 = widgetIvRing3;
    this.widgetLayout1 = widgetLayout1;
    this.widgetLayout2 = widgetLayout2;
    this.widgetLayout3 = widgetLayout3;
    this.widgetRoot = widgetRoot;
    this.widgetTvAccount1 = widgetTvAccount1;
    this.widgetTvAccount2 = widgetTvAccount2;
    this.widgetTvAccount3 = widgetTvAccount3;
    this.widgetTvCode1 = widgetTvCode1;
    this.widgetTvCode2 = widgetTvCode2;
    this.widgetTvCode3 = widgetTvCode3;
    this.widgetTvService1 = widgetTvService1;
    this.widgetTvService2 = widgetTvService2;
    this.widgetTvService3 = widgetTvService3;
    this.widgetTvTime1 = widgetTvTime1;
    this.widgetTvTime2 = widgetTvTime2;
    this.widgetTvTime3 = widgetTvTime3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root is inflated without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters during inflation; attaching happens below so bind
    // always gets the inflated FrameLayout root. With attachToParent true and a null parent,
    // addView throws.
    View root = inflater.inflate(R.layout.widget_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups proceed by view kind rather than by slot: all image views, then the three slot
    // layouts, then the text views grouped by kind. A missing view therefore stops the search
    // before any text view of a later slot is checked.
    missingId: {
      id = R.id.widget_content;
      // Each cast assumes the id belongs to the expected widget type; a mismatch throws
      // ClassCastException, not the missing-view message.
      LinearLayout widgetContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (widgetContent == null) {
        break missingId;
      }

      id = R.id.widget_iv_empty;
      ImageView widgetIvEmpty = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (widgetIvEmpty == null) {
        break missingId;
      }

      id = R.id.widget_iv_icon_1;
      ImageView widgetIvIcon1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (widgetIvIcon1 == null) {
        break missingId;
      }

      id = R.id.widget_iv_icon_2;
      ImageView widgetIvIcon2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (widgetIvIcon2 == null) {
        break missingId;
      }

      id = R.id.widget_iv_icon_3;
      ImageView widgetIvIcon3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (widgetIvIcon3 == null) {
        break missingId;
      }

      id = R.id.widget_iv_ring_1;
      ImageView widgetIvRing1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (widgetIvRing1 == null) {
        break missingId;
      }

      id = R.id.widget_iv_ring_2;
      ImageView widgetIvRing2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (widgetIvRing2 == null) {
        break missingId;
      }

      id = R.id.widget_iv_ring_3;
      ImageView widgetIvRing3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (widgetIvRing3 == null) {
        break missingId;
      }

      id = R.id.widget_layout_1;
      LinearLayout widgetLayout1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (widgetLayout1 == null) {
        break missingId;
      }

      id = R.id.widget_layout_2;
      LinearLayout widgetLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (widgetLayout2 == null) {
        break missingId;
      }

      id = R.id.widget_layout_3;
      LinearLayout widgetLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (widgetLayout3 == null) {
        break missingId;
      }

      // Cast here, between the layout and text lookups, so a root that is not a FrameLayout throws
      // ClassCastException even if some later text view is also missing.
      FrameLayout widgetRoot = (FrameLayout) rootView;

      id = R.id.widget_tv_account_1;
      TextView widgetTvAccount1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (widgetTvAccount1 == null) {
        break missingId;
      }

      id = R.id.widget_tv_account_2;
      TextView widgetTvAccount2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (widgetTvAccount2 == null) {
        break missingId;
      }

      id = R.id.widget_tv_account_3;
      TextView widgetTvAccount3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (widgetTvAccount3 == null) {
        break missingId;
      }

      // Example: if widget_tv_code_2 is absent, the break leaves id at R.id.widget_tv_code_2. The
      // message names that view, and code_3 and all service and time views are never looked up.
      id = R.id.widget_tv_code_1;
      TextView widgetTvCode1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (widgetTvCode1 == null) {
        break missingId;
      }

      id = R.id.widget_tv_code_2;
      TextView widgetTvCode2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (widgetTvCode2 == null) {
        break missingId;
      }

      id = R.id.widget_tv_code_3;
      TextView widgetTvCode3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (widgetTvCode3 == null) {
        break missingId;
      }

      id = R.id.widget_tv_service_1;
      TextView widgetTvService1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (widgetTvService1 == null) {
        break missingId;
      }

      id = R.id.widget_tv_service_2;
      TextView widgetTvService2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (widgetTvService2 == null) {
        break missingId;
      }

      id = R.id.widget_tv_service_3;
      TextView widgetTvService3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (widgetTvService3 == null) {
        break missingId;
      }

      id = R.id.widget_tv_time_1;
      TextView widgetTvTime1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (widgetTvTime1 == null) {
        break missingId;
      }

      id = R.id.widget_tv_time_2;
      TextView widgetTvTime2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (widgetTvTime2 == null) {
        break missingId;
      }

      id = R.id.widget_tv_time_3;
      TextView widgetTvTime3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (widgetTvTime3 == null) {
        break missingId;
      }

      // rootView is cast again here; widgetRoot holds the same reference, so getRoot and the
      // widgetRoot field return the same view.
      return new WidgetMoreBinding((FrameLayout) rootView, widgetContent, widgetIvEmpty,
          widgetIvIcon1, widgetIvIcon2, widgetIvIcon3, widgetIvRing1, widgetIvRing2, widgetIvRing3,
          widgetLayout1, widgetLayout2, widgetLayout3, widgetRoot, widgetTvAccount1,
          widgetTvAccount2, widgetTvAccount3, widgetTvCode1, widgetTvCode2, widgetTvCode3,
          widgetTvService1, widgetTvService2, widgetTvService3, widgetTvTime1, widgetTvTime2,
          widgetTvTime3);
    }
    // Only one id is reported even if several views are missing, because the search stops at the
    // first failure. getResourceName turns that id into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
