/*
 * Holds typed references to the views of the Wi-Fi signal strength screen, including a
 * PointerSpeedometer gauge from the speedviewlib library, status and network-name text views, and
 * several panels and containers. inflate builds the view tree from the layout and passes it to
 * bind; bind can also be called on a tree that already exists. bind looks up eighteen children by
 * id in field order and throws a NullPointerException naming the first missing one; otherwise it
 * builds an instance whose fields are never null. getRoot exposes the top-level RelativeLayout.
 */
package com.melbelia.auto.signal.refresher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.anastr.speedviewlib.PointerSpeedometer;
import com.melbelia.auto.signal.refresher.R;

public final class ActivityWifiSignalStrengthBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind's cast requires the layout root to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adLayout;

  @NonNull
  public final RelativeLayout adLayoutRectangleBanner;

  @NonNull
  public final Button dialogConformBtnYes;

  @NonNull
  public final ImageView ivAppVersion;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llAvailableWifi;

  @NonNull
  public final LinearLayout llConnectToWifi;

  @NonNull
  public final LinearLayout llMeter;

  @NonNull
  public final LinearLayout llWifiInfo;

  @NonNull
  public final FrameLayout nativeAdLayout;

  @NonNull
  public final RelativeLayout rlAds;

  @NonNull
  public final RelativeLayout rlData;

  @NonNull
  public final RelativeLayout rlNoData;

  /**
   * Despite its prefix this view is a LinearLayout, and the layout must declare it as one, or the
   * assignment in bind fails.
   */
  @NonNull
  public final LinearLayout rlRight;

  @NonNull
  public final RelativeLayout rlToolbar;

  /**
   * Type comes from the speedviewlib library; the view with this id must be a PointerSpeedometer,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PointerSpeedometer signalStrengthMeter;

  @NonNull
  public final TextView tvSignalStatus;

  @NonNull
  public final TextView tvWifiName;

  /**
   * Only bind calls this, after confirming every argument is non-null, which is what backs the
   * NonNull annotations on the fields.
   */
  private ActivityWifiSignalStrengthBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adLayout, @NonNull RelativeLayout adLayoutRectangleBanner,
      @NonNull Button dialogConformBtnYes, @NonNull ImageView ivAppVersion,
      @NonNull ImageView ivBack, @NonNull LinearLayout llAvailableWifi,
      @NonNull LinearLayout llConnectToWifi, @NonNull LinearLayout llMeter,
      @NonNull LinearLayout llWifiInfo, @NonNull FrameLayout nativeAdLayout,
      @NonNull RelativeLayout rlAds, @NonNull RelativeLayout rlData, @NonNull RelativeLayout rlNoData,
      @NonNull LinearLayout rlRight, @NonNull RelativeLayout rlToolbar,
      @NonNull PointerSpeedometer signalStrengthMeter, @NonNull TextView tvSignalStatus,
      @NonNull TextView tvWifiName) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.adLayoutRectangleBanner = adLayoutRectangleBanner;
    this.dialogConformBtnYes = dialogConformBtnYes;
    this.ivAppVersion = ivAppVersion;
    this.ivBack = ivBack;
    this.llAvailableWifi = llAvailableWifi;
    this.llConnectToWifi = llConnectToWifi;
    this.llMeter = llMeter;
    this.llWifiInfo = llWifiInfo;
    this.nativeAdLayout = nativeAdLayout;
    this.rlAds = rlAds;
    this.rlData = rlData;
    this.rlNoData = rlNoData;
    this.rlRight = rlRight;
    this.rlToolbar = rlToolbar;
    this.signalStrengthMeter = signalStrengthMeter;
    this.tvSignalStatus = tvSignalStatus;
    this.tvWifiName = tvWifiName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiSignalStrengthBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiSignalStrengthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned View is the layout root rather than the
    // parent; parent only supplies layout params. When attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_wifi_signal_strength, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiSignalStrengthBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup leaves this block early, so the constructor runs only when all lookups
    // succeed. Because lookups follow field order, with both ll_meter and tv_wifi_name missing,
    // the error names ll_meter.
    missingId: {
      id = R.id.ad_layout;
      RelativeLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.ad_layout_rectangle_banner;
      RelativeLayout adLayoutRectangleBanner = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutRectangleBanner == null) {
        break missingId;
      }

      id = R.id.dialog_conform_btn_yes;
      Button dialogConformBtnYes = ViewBindings.findChildViewById(rootView, id);
      if (dialogConformBtnYes == null) {
        break missingId;
      }

      id = R.id.iv_app_version;
      ImageView ivAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (ivAppVersion == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_available_wifi;
      LinearLayout llAvailableWifi = ViewBindings.findChildViewById(rootView, id);
      if (llAvailableWifi == null) {
        break missingId;
      }

      id = R.id.ll_connect_to_wifi;
      LinearLayout llConnectToWifi = ViewBindings.findChildViewById(rootView, id);
      if (llConnectToWifi == null) {
        break missingId;
      }

      id = R.id.ll_meter;
      LinearLayout llMeter = ViewBindings.findChildViewById(rootView, id);
      if (llMeter == null) {
        break missingId;
      }

      id = R.id.ll_wifi_info;
      LinearLayout llWifiInfo = ViewBindings.findChildViewById(rootView, id);
      if (llWifiInfo == null) {
        break missingId;
      }

      id = R.id.native_ad_layout;
      FrameLayout nativeAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdLayout == null) {
        break missingId;
      }

      id = R.id.rl_ads;
      RelativeLayout rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }

      id = R.id.rl_data;
      RelativeLayout rlData = ViewBindings.findChildViewById(rootView, id);
      if (rlData == null) {
        break missingId;
      }

      id = R.id.rl_no_data;
      RelativeLayout rlNoData = ViewBindings.findChildViewById(rootView, id);
      if (rlNoData == null) {
        break missingId;
      }

      id = R.id.rl_right;
      LinearLayout rlRight = ViewBindings.findChildViewById(rootView, id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.rl_toolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.signalStrengthMeter;
      // findChildViewById is generic, so a view with this id of another type fails here with
      // ClassCastException rather than with the missing-view error.
      PointerSpeedometer signalStrengthMeter = ViewBindings.findChildViewById(rootView, id);
      if (signalStrengthMeter == null) {
        break missingId;
      }

      id = R.id.tv_signal_status;
      TextView tvSignalStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalStatus == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new ActivityWifiSignalStrengthBinding((RelativeLayout) rootView, adLayout,
          adLayoutRectangleBanner, dialogConformBtnYes, ivAppVersion, ivBack, llAvailableWifi,
          llConnectToWifi, llMeter, llWifiInfo, nativeAdLayout, rlAds, rlData, rlNoData, rlRight,
          rlToolbar, signalStrengthMeter, tvSignalStatus, tvWifiName);
    }
    // id still holds the value from the lookup that failed; getResourceName turns it into the full
    // resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
