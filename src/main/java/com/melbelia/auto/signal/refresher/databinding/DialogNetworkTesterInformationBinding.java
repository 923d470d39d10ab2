/*
 * Binds the dialog_network_tester_information layout: a RelativeLayout root with one button, two
 * nested RelativeLayouts, a message TextView, an ImageView and a TextView for the wifi name. Each
 * inflate overload produces the root view and passes it to bind. bind resolves the six ids in
 * declaration order and builds an instance only if every one is found.
 */
package com.melbelia.auto.signal.refresher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melbelia.auto.signal.refresher.R;

public final class DialogNetworkTesterInformationBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as RelativeLayout, so callers need no cast to use RelativeLayout
   * methods on it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Public fields are final and set only through the private constructor, which bind calls after
   * null-checking each lookup.
   */
  @NonNull
  public final Button dialogConformBtnYes;

  @NonNull
  public final RelativeLayout dialogConformHeaderLayout;

  @NonNull
  public final RelativeLayout dialogConformMessageLayout;

  @NonNull
  public final TextView dialogConformTxtMessage;

  @NonNull
  public final ImageView ivAppVersion;

  @NonNull
  public final TextView tvWifiName;

  private DialogNetworkTesterInformationBinding(@NonNull RelativeLayout rootView,
      @NonNull Button dialogConformBtnYes, @NonNull RelativeLayout dialogConformHeaderLayout,
      @NonNull RelativeLayout dialogConformMessageLayout,
      @NonNull TextView dialogConformTxtMessage, @NonNull ImageView ivAppVersion,
      @NonNull TextView tvWifiName) {
    this.rootView = rootView;
    this.dialogConformBtnYes = dialogConformBtnYes;
    this.dialogConformHeaderLayout = dialogConformHeaderLayout;
    this.dialogConformMessageLayout = dialogConformMessageLayout;
    this.dialogConformTxtMessage = dialogConformTxtMessage;
    this.ivAppVersion = ivAppVersion;
    this.tvWifiName = tvWifiName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNetworkTesterInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNetworkTesterInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root even when parent is given.
    // Attaching happens afterwards and only if asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.dialog_network_tester_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNetworkTesterInformationBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // When several views are absent, only the first in this order is reported; for example,
    // dialog_conform_btn_yes is named before tv_wifi_name.
    missingId: {
      id = R.id.dialog_conform_btn_yes;
      // findChildViewById searches the root's descendants, so an id placed on the root itself
      // would not match here.
      Button dialogConformBtnYes = ViewBindings.findChildViewById(rootView, id);
      if (dialogConformBtnYes == null) {
        break missingId;
      }

      id = R.id.dialog_conform_header_layout;
      RelativeLayout dialogConformHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogConformHeaderLayout == null) {
        break missingId;
      }

      id = R.id.dialog_conform_message_layout;
      RelativeLayout dialogConformMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogConformMessageLayout == null) {
        break missingId;
      }

      id = R.id.dialog_conform_txt_message;
      TextView dialogConformTxtMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogConformTxtMessage == null) {
        break missingId;
      }

      id = R.id.iv_app_version;
      ImageView ivAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (ivAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      // Reached only with all six views found; a root of any type other than RelativeLayout makes
      // the cast throw ClassCastException.
      return new DialogNetworkTesterInformationBinding((RelativeLayout) rootView, dialogConformBtnYes,
          dialogConformHeaderLayout, dialogConformMessageLayout, dialogConformTxtMessage,
          ivAppVersion, tvWifiName);
    }
    // Gets the resource name of the id the break left behind, so the message names the missing
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
