/*
 * Wraps the pop_multi_add layout so callers can reach its views through typed fields. The inflate
 * methods build the view tree and pass its root to bind. bind finds one TableLayout and three
 * TableRow children by id and stores them in final fields next to the LinearLayout root. An object
 * is built only when every required view is found, so callers never need null checks on the
 * fields; otherwise bind throws before construction.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.lemon.author.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public final class PopMultiAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TableLayout layoutTable;

  @NonNull
  public final TableRow rowCopy;

  @NonNull
  public final TableRow rowDetail;

  @NonNull
  public final TableRow rowEdit;

  private PopMultiAddBinding(@NonNull LinearLayout rootView, @NonNull TableLayout layoutTable,
      @NonNull TableRow rowCopy, @NonNull TableRow rowDetail, @NonNull TableRow rowEdit) {
    this.rootView = rootView;
    this.layoutTable = layoutTable;
    this.rowCopy = rowCopy;
    this.rowDetail = rowDetail;
    this.rowEdit = rowEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMultiAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMultiAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false lets the inflater use parent for layout parameters without
    // attaching. The root is then added by hand, so bind always receives the inflated root itself.
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.pop_multi_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMultiAddBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_table;
      TableLayout layoutTable = (TableLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTable == null) {
        break missingId;
      }

      id = R.id.row_copy;
      TableRow rowCopy = (TableRow) ViewBindings.findChildViewById(rootView, id);
      if (rowCopy == null) {
        break missingId;
      }

      id = R.id.row_detail;
      TableRow rowDetail = (TableRow) ViewBindings.findChildViewById(rootView, id);
      if (rowDetail == null) {
        break missingId;
      }

      id = R.id.row_edit;
      TableRow rowEdit = (TableRow) ViewBindings.findChildViewById(rootView, id);
      if (rowEdit == null) {
        break missingId;
      }

      return new PopMultiAddBinding((LinearLayout) rootView, layoutTable, rowCopy, rowDetail,
          rowEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
