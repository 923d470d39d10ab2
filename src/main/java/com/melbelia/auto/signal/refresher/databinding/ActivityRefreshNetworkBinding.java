/*
 * Gives typed, final references to the views of the activity_refresh_network layout, so screen
 * code reaches each view without doing its own lookups. Both inflate overloads build the view tree
 * and hand its root to bind. bind resolves eight required ids beneath that root in a fixed order
 * and passes the results to the private constructor. No instance exists unless every id resolves
 * and the root is a RelativeLayout; otherwise bind throws before construction.
 */
package com.melbelia.auto.signal.refresher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melbelia.auto.signal.refresher.R;

public final class ActivityRefreshNetworkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adLayout;

  @NonNull
  public final RelativeLayout adLayoutRectangleBanner;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llRefreshMobileNetwork;

  @NonNull
  public final LinearLayout llRefreshWifi;

  @NonNull
  public final FrameLayout nativeAdLayout;

  @NonNull
  public final RelativeLayout rlAds;

  @NonNull
  public final RelativeLayout rlToolbar;

  /**
   * Private, so instances come only from bind, which has already rejected every null; the
   * constructor itself checks nothing.
   */
  private ActivityRefreshNetworkBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adLayout, @NonNull RelativeLayout adLayoutRectangleBanner,
      @NonNull ImageView ivBack, @NonNull LinearLayout llRefreshMobileNetwork,
      @NonNull LinearLayout llRefreshWifi, @NonNull FrameLayout nativeAdLayout,
      @NonNull RelativeLayout rlAds, @NonNull RelativeLayout rlToolbar) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.adLayoutRectangleBanner = adLayoutRectangleBanner;
    this.ivBack = ivBack;
    this.llRefreshMobileNetwork = llRefreshMobileNetwork;
    this.llRefreshWifi = llRefreshWifi;
    this.nativeAdLayout = nativeAdLayout;
    this.rlAds = rlAds;
    this.rlToolbar = rlToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefreshNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefreshNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because with attachment it would return the parent
    // instead of the inflated root, and bind needs the root. The parent still supplies layout
    // params, and the attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_refresh_network, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefreshNetworkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id before searching, so a break leaves the block with id naming the
    // first missing view, and later ids are never searched. For example, if ad_layout and
    // ad_layout_rectangle_banner resolve but iv_back does not, the exception reports iv_back.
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

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_refresh_mobile_network;
      LinearLayout llRefreshMobileNetwork = ViewBindings.findChildViewById(rootView, id);
      if (llRefreshMobileNetwork == null) {
        break missingId;
      }

      id = R.id.ll_refresh_wifi;
      LinearLayout llRefreshWifi = ViewBindings.findChildViewById(rootView, id);
      if (llRefreshWifi == null) {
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

      id = R.id.rl_toolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      // The cast makes a root that is not a RelativeLayout fail with ClassCastException, even
      // after all eight lookups succeed.
      return new ActivityRefreshNetworkBinding((RelativeLayout) rootView, adLayout,
          adLayoutRectangleBanner, ivBack, llRefreshMobileNetwork, llRefreshWifi, nativeAdLayout,
          rlAds, rlToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
