/*
 * Wraps the dialog_wifilist layout: a RelativeLayout root holding a header layout, a message
 * layout, an image and a RecyclerView, each exposed as a non-null field. Both inflate overloads
 * end in bind, which finds the four children in order and builds the object only when all of them
 * are present. Otherwise it throws a NullPointerException naming the first missing id. The
 * RecyclerView is only handed out here; nothing in this class sets its adapter or contents.
 */
package com.melbelia.auto.signal.refresher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melbelia.auto.signal.refresher.R;

public final class DialogWifilistBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. bind casts to RelativeLayout, so the layout root must be
   * one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dialogConformHeaderLayout;

  @NonNull
  public final LinearLayout dialogConformMessageLayout;

  @NonNull
  public final ImageView ivAppVersion;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so the only way to get an instance is through bind's checked lookups.
   */
  private DialogWifilistBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dialogConformHeaderLayout,
      @NonNull LinearLayout dialogConformMessageLayout, @NonNull ImageView ivAppVersion,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.dialogConformHeaderLayout = dialogConformHeaderLayout;
    this.dialogConformMessageLayout = dialogConformMessageLayout;
    this.ivAppVersion = ivAppVersion;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWifilistBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is not attached and its layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWifilistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root, which bind needs, while parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_wifilist, parent, false);
    // When this is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWifilistBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: if recycler_view is missing, the first three lookups succeed and the break leaves
    // id as R.id.recycler_view. The exception then names that id.
    missingId: {
      id = R.id.dialog_conform_header_layout;
      RelativeLayout dialogConformHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogConformHeaderLayout == null) {
        break missingId;
      }

      id = R.id.dialog_conform_message_layout;
      LinearLayout dialogConformMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogConformMessageLayout == null) {
        break missingId;
      }

      id = R.id.iv_app_version;
      ImageView ivAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (ivAppVersion == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all four children were found. A root that is not a RelativeLayout makes
      // this cast throw ClassCastException.
      return new DialogWifilistBinding((RelativeLayout) rootView, dialogConformHeaderLayout,
          dialogConformMessageLayout, ivAppVersion, recyclerView);
    }
    // getResourceName turns the numeric id into its full name, so the failure message shows which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
