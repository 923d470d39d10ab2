/*
 * Holds typed references to the views of the Wi-Fi information screen: containers for ads and a
 * toolbar, a button, two images, a pair of data and no-data panels, and text views for fields such
 * as SSID, BSSID, IP, DNS, channel, frequency, encryption, speed and strength. inflate builds the
 * view tree from the layout and passes it to bind; bind can also be called on a tree that already
 * exists. bind resolves all twenty-two children by id before constructing anything, so an instance
 * either has every field set or is never created and a NullPointerException naming the first
 * missing id is thrown instead. getRoot exposes the top-level RelativeLayout.
 */
package com.melbelia.auto.signal.refresher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melbelia.auto.signal.refresher.R;

public final class ActivityWifiInformationBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind's cast requires it to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adLayout;

  @NonNull
  public final RelativeLayout adLayoutBanner;

  @NonNull
  public final RelativeLayout adLayoutRectangleBanner;

  @NonNull
  public final RelativeLayout ads;

  @NonNull
  public final Button dialogConformBtnYes;

  @NonNull
  public final ImageView ivAppVersion;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FrameLayout nativeAdLayout;

  @NonNull
  public final RelativeLayout rlAds;

  /**
   * rlData and rlNoData are separate required views; bind only demands that both exist and does
   * not look at or change their visibility.
   */
  @NonNull
  public final RelativeLayout rlData;

  @NonNull
  public final RelativeLayout rlNoData;

  @NonNull
  public final RelativeLayout rlToolbar;

  /**
   * Each of the following text views is looked up on its own, so a layout missing any one of them,
   * for example txt_dns2 while txt_dns1 is present, fails the whole bind.
   */
  @NonNull
  public final TextView txtBssid;

  @NonNull
  public final TextView txtChannel;

  @NonNull
  public final TextView txtDns1;

  @NonNull
  public final TextView txtDns2;

  @NonNull
  public final TextView txtEncryption;

  @NonNull
  public final TextView txtFrequency;

  @NonNull
  public final TextView txtIp;

  @NonNull
  public final TextView txtSpeed;

  @NonNull
  public final TextView txtSsid;

  @NonNull
  public final TextView txtStrength;

  /**
   * Private so that instances come only from bind, which guarantees that every argument is
   * non-null before this runs.
   */
  private ActivityWifiInformationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adLayout, @NonNull RelativeLayout adLayoutBanner,
      @NonNull RelativeLayout adLayoutRectangleBanner, @NonNull RelativeLayout ads,
      @NonNull Button dialogConformBtnYes, @NonNull ImageView ivAppVersion,
      @NonNull ImageView ivBack, @NonNull FrameLayout nativeAdLayout, @NonNull RelativeLayout rlAds,
      @NonNull RelativeLayout rlData, @NonNull RelativeLayout rlNoData,
      @NonNull RelativeLayout rlToolbar, @NonNull TextView txtBssid, @NonNull TextView txtChannel,
      @NonNull TextView txtDns1, @NonNull TextView txtDns2, @NonNull TextView txtEncryption,
      @NonNull TextView txtFrequency, @NonNull TextView txtIp, @NonNull TextView txtSpeed,
      @NonNull TextView txtSsid, @NonNull TextView txtStrength) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.adLayoutBanner = adLayoutBanner;
    this.adLayoutRectangleBanner = adLayoutRectangleBanner;
    this.ads = ads;
    this.dialogConformBtnYes = dialogConformBtnYes;
    this.ivAppVersion = ivAppVersion;
    this.ivBack = ivBack;
    this.nativeAdLayout = nativeAdLayout;
    this.rlAds = rlAds;
    this.rlData = rlData;
    this.rlNoData = rlNoData;
    this.rlToolbar = rlToolbar;
    this.txtBssid = txtBssid;
    this.txtChannel = txtChannel;
    this.txtDns1 = txtDns1;
    this.txtDns2 = txtDns2;
    this.txtEncryption = txtEncryption;
    this.txtFrequency = txtFrequency;
    this.txtIp = txtIp;
    this.txtSpeed = txtSpeed;
    this.txtSsid = txtSsid;
    this.txtStrength = txtStrength;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere; the
    // caller attaches it, for example as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs; parent
    // only supplies layout params. When attachToParent is true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_wifi_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root goes to bind whether or not it was attached, so attachment has no effect on which
    // children are found.
    return bind(root);
  }

  @NonNull
  public static ActivityWifiInformationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor call. Lookups run in
    // field order, so with both ad_layout_banner and txt_ip missing, the error names
    // ad_layout_banner.
    missingId: {
      id = R.id.ad_layout;
      RelativeLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.ad_layout_banner;
      RelativeLayout adLayoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutBanner == null) {
        break missingId;
      }

      id = R.id.ad_layout_rectangle_banner;
      RelativeLayout adLayoutRectangleBanner = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutRectangleBanner == null) {
        break missingId;
      }

      id = R.id.ads;
      RelativeLayout ads = ViewBindings.findChildViewById(rootView, id);
      if (ads == null) {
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

      id = R.id.rl_toolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.txt_bssid;
      TextView txtBssid = ViewBindings.findChildViewById(rootView, id);
      if (txtBssid == null) {
        break missingId;
      }

      id = R.id.txt_channel;
      TextView txtChannel = ViewBindings.findChildViewById(rootView, id);
      if (txtChannel == null) {
        break missingId;
      }

      id = R.id.txt_dns1;
      TextView txtDns1 = ViewBindings.findChildViewById(rootView, id);
      if (txtDns1 == null) {
        break missingId;
      }

      id = R.id.txt_dns2;
      TextView txtDns2 = ViewBindings.findChildViewById(rootView, id);
      if (txtDns2 == null) {
        break missingId;
      }

      id = R.id.txt_encryption;
      TextView txtEncryption = ViewBindings.findChildViewById(rootView, id);
      if (txtEncryption == null) {
        break missingId;
      }

      id = R.id.txt_frequency;
      TextView txtFrequency = ViewBindings.findChildViewById(rootView, id);
      if (txtFrequency == null) {
        break missingId;
      }

      id = R.id.txt_ip;
      TextView txtIp = ViewBindings.findChildViewById(rootView, id);
      if (txtIp == null) {
        break missingId;
      }

      id = R.id.txt_speed;
      TextView txtSpeed = ViewBindings.findChildViewById(rootView, id);
      if (txtSpeed == null) {
        break missingId;
      }

      id = R.id.txt_ssid;
      TextView txtSsid = ViewBindings.findChildViewById(rootView, id);
      if (txtSsid == null) {
        break missingId;
      }

      id = R.id.txt_strength;
      TextView txtStrength = ViewBindings.findChildViewById(rootView, id);
      if (txtStrength == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded; the cast throws ClassCastException if
      // the layout's root is not a RelativeLayout.
      return new ActivityWifiInformationBinding((RelativeLayout) rootView, adLayout, adLayoutBanner,
          adLayoutRectangleBanner, ads, dialogConformBtnYes, ivAppVersion, ivBack, nativeAdLayout,
          rlAds, rlData, rlNoData, rlToolbar, txtBssid, txtChannel, txtDns1, txtDns2, txtEncryption,
          txtFrequency, txtIp, txtSpeed, txtSsid, txtStrength);
    }
    // id holds the value of the lookup that failed, which getResourceName converts to the full
    // resource name shown in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
