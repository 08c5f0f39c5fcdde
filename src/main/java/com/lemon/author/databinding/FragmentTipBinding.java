package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lemon.author.R;

import izq.gbr_2;
import izq.lk_2;

import lk.awq_2;
import lk.sce_2;

/**
 * Binding for R.layout.fragment_tip. Its only required child is iv_upgrade_member.
 */
public final class FragmentTipBinding implements lk_2 {
  @sce_2
  private final LinearLayout rootView;

  @sce_2
  public final ImageView ivUpgradeMember;

  private FragmentTipBinding(@sce_2 LinearLayout rootView, @sce_2 ImageView ivUpgradeMember) {
    this.rootView = rootView;
    this.ivUpgradeMember = ivUpgradeMember;
  }

  @Override
  @sce_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @sce_2
  public static FragmentTipBinding inflate(@sce_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @sce_2
  public static FragmentTipBinding inflate(@sce_2 LayoutInflater inflater,
      @awq_2 ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching goes through addView, so a null parent
    // with attachToParent true throws.
    View root = inflater.inflate(R.layout.fragment_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @sce_2
  public static FragmentTipBinding bind(@sce_2 View rootView) {
    int id;
    missingId: {
      id = R.id.iv_upgrade_member;
      ImageView ivUpgradeMember = (ImageView) gbr_2.bqn(rootView, id);
      if (ivUpgradeMember == null) {
        break missingId;
      }

      return new FragmentTipBinding((LinearLayout) rootView, ivUpgradeMember);
    }
    // iv_upgrade_member is the only lookup, so id always names it at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
