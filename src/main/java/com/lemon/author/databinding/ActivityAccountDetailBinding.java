/*
 * Holds typed references to the sixteen views of the account detail layout, from the four
 * ShapeEditView inputs to the save button. inflate builds the tree from
 * R.layout.activity_account_detail and passes the root to bind. bind resolves each child by ID in
 * a fixed order and throws a NullPointerException naming the first ID it cannot find. Only a full
 * set of lookups reaches the private constructor, so every public field is non-null once an
 * instance exists.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrinia.ui.view.ShapeEditView;
import com.belrinia.ui.view.ShapeTextView;
import com.lemon.author.R;
import com.lemon.author.layout.TitleBarLayout;

/**
 * Binds R.layout.activity_account_detail: the four input fields with their copy icons, the icon,
 * the advanced section (algorithm and digit radio groups, interval seek bar), the widget switch
 * and the save button, under a LinearLayout root.
 */
public final class ActivityAccountDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as the LinearLayout that bind casts the root
   * to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeEditView etAccount;

  @NonNull
  public final ShapeEditView etBackupCode;

  @NonNull
  public final ShapeEditView etSecret;

  @NonNull
  public final ShapeEditView etService;

  @NonNull
  public final ImageView ivCopyBackupCode;

  @NonNull
  public final ImageView ivCopySecret;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout layoutAdvance;

  @NonNull
  public final LinearLayout layoutAdvanceContent;

  @NonNull
  public final RadioGroup rbAlgorithm;

  @NonNull
  public final RadioGroup rbDigit;

  /**
   * The seek bar and tvInterval are separate views; keeping the label in step with the bar's
   * progress is left to the code that uses this binding.
   */
  @NonNull
  public final SeekBar seekInterval;

  /**
   * Typed as a plain ImageView, so any on/off state has to be kept by its user, for example
   * through isSelected as WidgetSettingActivity does with its switch image.
   */
  @NonNull
  public final ImageView swWidget;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView tvInterval;

  @NonNull
  public final ShapeTextView tvSave;

  /**
   * Parameters follow the same order as the lookups in bind. Swapping two of the same type, such
   * as the four ShapeEditView fields, would still compile but bind the wrong view.
   */
  private ActivityAccountDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeEditView etAccount, @NonNull ShapeEditView etBackupCode,
      @NonNull ShapeEditView etSecret, @NonNull ShapeEditView etService,
      @NonNull ImageView ivCopyBackupCode, @NonNull ImageView ivCopySecret,
      @NonNull ImageView ivIcon, @NonNull LinearLayout layoutAdvance,
      @NonNull LinearLayout layoutAdvanceContent, @NonNull RadioGroup rbAlgorithm,
      @NonNull RadioGroup rbDigit, @NonNull SeekBar seekInterval, @NonNull ImageView swWidget,
      @NonNull TitleBarLayout titleBar, @NonNull TextView tvInterval,
      @NonNull ShapeTextView tvSave) {
    this.rootView = rootView;
    this.etAccount = etAccount;
    this.etBackupCode = etBackupCode;
    this.etSecret = etSecret;
    this.etService = etService;
    this.ivCopyBackupCode = ivCopyBackupCode;
    this.ivCopySecret = ivCopySecret;
    this.ivIcon = ivIcon;
    this.layoutAdvance = layoutAdvance;
    this.layoutAdvanceContent = layoutAdvanceContent;
    this.rbAlgorithm = rbAlgorithm;
    this.rbDigit = rbDigit;
    this.seekInterval = seekInterval;
    this.swWidget = swWidget;
    this.titleBar = titleBar;
    this.tvInterval = tvInterval;
    this.tvSave = tvSave;
  }

  /**
   * Returns the same root on every call; this is the view to pass to setContentView or to add to a
   * parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no LayoutParams from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so layout params come from parent. A true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_account_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    // Each step stores its ID in id before searching, so after a break, id holds exactly the ID
    // that was not found.
    missingId: {
      id = R.id.et_account;
      // The lookup covers only the views below rootView; a root that itself carried et_account
      // would count as missing.
      ShapeEditView etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_backup_code;
      ShapeEditView etBackupCode = ViewBindings.findChildViewById(rootView, id);
      if (etBackupCode == null) {
        break missingId;
      }

      id = R.id.et_secret;
      ShapeEditView etSecret = ViewBindings.findChildViewById(rootView, id);
      if (etSecret == null) {
        break missingId;
      }

      id = R.id.et_service;
      ShapeEditView etService = ViewBindings.findChildViewById(rootView, id);
      if (etService == null) {
        break missingId;
      }

      id = R.id.iv_copy_backup_code;
      ImageView ivCopyBackupCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyBackupCode == null) {
        break missingId;
      }

      id = R.id.iv_copy_secret;
      ImageView ivCopySecret = ViewBindings.findChildViewById(rootView, id);
      if (ivCopySecret == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout_advance;
      LinearLayout layoutAdvance = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdvance == null) {
        break missingId;
      }

      id = R.id.layout_advance_content;
      LinearLayout layoutAdvanceContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdvanceContent == null) {
        break missingId;
      }

      id = R.id.rb_algorithm;
      RadioGroup rbAlgorithm = ViewBindings.findChildViewById(rootView, id);
      if (rbAlgorithm == null) {
        break missingId;
      }

      id = R.id.rb_digit;
      RadioGroup rbDigit = ViewBindings.findChildViewById(rootView, id);
      if (rbDigit == null) {
        break missingId;
      }

      id = R.id.seek_interval;
      SeekBar seekInterval = ViewBindings.findChildViewById(rootView, id);
      if (seekInterval == null) {
        break missingId;
      }

      id = R.id.sw_widget;
      ImageView swWidget = ViewBindings.findChildViewById(rootView, id);
      if (swWidget == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_interval;
      TextView tvInterval = ViewBindings.findChildViewById(rootView, id);
      if (tvInterval == null) {
        break missingId;
      }

      id = R.id.tv_save;
      ShapeTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActivityAccountDetailBinding((LinearLayout) rootView, etAccount, etBackupCode,
          etSecret, etService, ivCopyBackupCode, ivCopySecret, ivIcon, layoutAdvance,
          layoutAdvanceContent, rbAlgorithm, rbDigit, seekInterval, swWidget, titleBar, tvInterval,
          tvSave);
    }
    // Reports the ID from the failed lookup in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
