package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lemon.author.R;

import izq.gbr_2;
import izq.lk_2;

import lk.awq_2;
import lk.sce_2;

/**
 * Binding for R.layout.fragment_tools, whose root must be a FrameLayout.
 */
public final class FragmentToolsBinding implements lk_2 {
  @sce_2
  private final FrameLayout rootView;

  @sce_2
  public final View btImport;

  @sce_2
  public final View btOutput;

  @sce_2
  public final ImageView ivOutput;

  private FragmentToolsBinding(@sce_2 FrameLayout rootView, @sce_2 View btImport,
      @sce_2 View btOutput, @sce_2 ImageView ivOutput) {
    this.rootView = rootView;
    this.btImport = btImport;
    this.btOutput = btOutput;
    this.ivOutput = ivOutput;
  }

  @Override
  @sce_2
  public FrameLayout getRoot() {
    return rootView;
  }

  @sce_2
  public static FragmentToolsBinding inflate(@sce_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @sce_2
  public static FragmentToolsBinding inflate(@sce_2 LayoutInflater inflater,
      @awq_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @sce_2
  public static FragmentToolsBinding bind(@sce_2 View rootView) {
    int id;
    missingId: {
      id = R.id.bt_import;
      // btImport and btOutput are stored as plain View with no cast, so any view class fits them.
      // Only ivOutput must be an ImageView.
      View btImport = gbr_2.bqn(rootView, id);
      if (btImport == null) {
        break missingId;
      }

      id = R.id.bt_output;
      View btOutput = gbr_2.bqn(rootView, id);
      if (btOutput == null) {
        break missingId;
      }

      id = R.id.iv_output;
      ImageView ivOutput = (ImageView) gbr_2.bqn(rootView, id);
      if (ivOutput == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new FragmentToolsBinding((FrameLayout) rootView, btImport, btOutput, ivOutput);
    }
    // The message names the first of bt_import, bt_output and iv_output that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
