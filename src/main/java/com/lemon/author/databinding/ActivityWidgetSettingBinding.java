/*
 * Holds a typed reference to the title bar of the activity_widget_setting layout under its
 * LinearLayout root. inflate builds the layout and passes the root to bind, which needs only one
 * lookup, so it throws directly instead of leaving a labeled block.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lemon.author.R;
import com.lemon.author.layout.TitleBarLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public final class ActivityWidgetSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarLayout titleBar;

  private ActivityWidgetSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarLayout titleBar) {
    this.rootView = rootView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWidgetSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout parameters here; attaching happens through addView
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_widget_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetSettingBinding bind(@NonNull View rootView) {
    int id = R.id.title_bar;
    TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
    if (titleBar == null) {
      // The message ends with the package-qualified name of title_bar, the only id this bind
      // checks.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The root must be a LinearLayout or this cast throws ClassCastException.
    return new ActivityWidgetSettingBinding((LinearLayout) rootView, titleBar);
  }
}
