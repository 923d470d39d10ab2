/*
 * Wraps the dialog_wifi_detail layout so callers get its root RelativeLayout and eleven named
 * child views as typed, non-null fields. A caller either inflates the layout with one of the two
 * inflate methods or passes an already inflated view to bind. Both paths end in bind, which looks
 * up each child by id in a fixed order and only then calls the private constructor. If any lookup
 * fails, no object is built and a NullPointerException names the missing id. The object holds only
 * view references, and none of them change after construction.
 */
package com.melbelia.auto.signal.refresher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melbelia.auto.signal.refresher.R;

public final class DialogWifiDetailBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the inflated root to RelativeLayout, so the layout's
   * root element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is set once, from a lookup that bind has already checked for null, so
   * callers can use the fields without null checks.
   */
  @NonNull
  public final Button dialogConformBtnYes;

  @NonNull
  public final RelativeLayout dialogConformHeaderLayout;

  @NonNull
  public final LinearLayout dialogConformMessageLayout;

  @NonNull
  public final ImageView ivAppVersion;

  @NonNull
  public final TextView tvBssid;

  @NonNull
  public final TextView tvChannelNumber;

  @NonNull
  public final TextView tvFrequency;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvSignalLevel;

  @NonNull
  public final TextView tvSignalStrength;

  @NonNull
  public final TextView tvWifiName;

  /**
   * Private, so instances come only from bind, which makes sure every argument is non-null before
   * calling this.
   */
  private DialogWifiDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull Button dialogConformBtnYes, @NonNull RelativeLayout dialogConformHeaderLayout,
      @NonNull LinearLayout dialogConformMessageLayout, @NonNull ImageView ivAppVersion,
      @NonNull TextView tvBssid, @NonNull TextView tvChannelNumber, @NonNull TextView tvFrequency,
      @NonNull TextView tvProtocol, @NonNull TextView tvSignalLevel,
      @NonNull TextView tvSignalStrength, @NonNull TextView tvWifiName) {
    this.rootView = rootView;
    this.dialogConformBtnYes = dialogConformBtnYes;
    this.dialogConformHeaderLayout = dialogConformHeaderLayout;
    this.dialogConformMessageLayout = dialogConformMessageLayout;
    this.ivAppVersion = ivAppVersion;
    this.tvBssid = tvBssid;
    this.tvChannelNumber = tvChannelNumber;
    this.tvFrequency = tvFrequency;
    this.tvProtocol = tvProtocol;
    this.tvSignalLevel = tvSignalLevel;
    this.tvSignalStrength = tvSignalStrength;
    this.tvWifiName = tvWifiName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWifiDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is attached to nothing and its layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWifiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so inflation can build layout params for it. Passing false makes
    // inflate return the layout root rather than parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.dialog_wifi_detail, parent, false);
    // Attaching is done by hand after inflating. When attachToParent is true, parent must not be
    // null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWifiDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores id before its lookup, so on a break id holds exactly the id that failed,
    // and the views after it are never searched.
    missingId: {
      id = R.id.dialog_conform_btn_yes;
      // findChildViewById searches the root's children and their descendants, not the root view
      // itself.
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
      LinearLayout dialogConformMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogConformMessageLayout == null) {
        break missingId;
      }

      id = R.id.iv_app_version;
      ImageView ivAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (ivAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_bssid;
      TextView tvBssid = ViewBindings.findChildViewById(rootView, id);
      if (tvBssid == null) {
        break missingId;
      }

      id = R.id.tv_channel_number;
      TextView tvChannelNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelNumber == null) {
        break missingId;
      }

      id = R.id.tv_frequency;
      TextView tvFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequency == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_signal_level;
      TextView tvSignalLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalLevel == null) {
        break missingId;
      }

      id = R.id.tv_signal_strength;
      TextView tvSignalStrength = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalStrength == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new DialogWifiDetailBinding((RelativeLayout) rootView, dialogConformBtnYes,
          dialogConformHeaderLayout, dialogConformMessageLayout, ivAppVersion, tvBssid,
          tvChannelNumber, tvFrequency, tvProtocol, tvSignalLevel, tvSignalStrength, tvWifiName);
    }
    // Example: if tv_frequency is absent, the first six checks pass and id is R.id.tv_frequency at
    // the break. The message then ends with that id's full resource name, of the form
    // package:id/tv_frequency.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
