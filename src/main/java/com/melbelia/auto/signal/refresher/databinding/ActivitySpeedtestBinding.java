/*
 * Holds typed references to the views of the speed test screen so callers can reach them without
 * repeated id lookups. Callers get an instance from inflate, which builds the view tree and hands
 * it to bind, or call bind directly on a tree that already exists. bind resolves every required
 * child by id and either returns a fully populated instance or throws, so once an instance exists
 * none of its public fields is null. getRoot returns the top-level layout, for use as the screen's
 * content.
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

public final class ActivitySpeedtestBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind casts whatever root it is given to RelativeLayout, so the
   * layout's root element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adLayout;

  @NonNull
  public final RelativeLayout adLayoutRectangleBanner;

  @NonNull
  public final ImageView barImaegView;

  @NonNull
  public final TextView downloadTextView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FrameLayout nativeAdLayout;

  @NonNull
  public final TextView pingTextView;

  @NonNull
  public final RelativeLayout rlAds;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final Button startButton;

  @NonNull
  public final TextView uploadTextView;

  /**
   * Only bind calls this, and only after every lookup returned a non-null view; that check is what
   * backs the NonNull annotations on the fields.
   */
  private ActivitySpeedtestBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adLayout, @NonNull RelativeLayout adLayoutRectangleBanner,
      @NonNull ImageView barImaegView, @NonNull TextView downloadTextView,
      @NonNull ImageView ivBack, @NonNull FrameLayout nativeAdLayout,
      @NonNull TextView pingTextView, @NonNull RelativeLayout rlAds,
      @NonNull RelativeLayout rlToolbar, @NonNull Button startButton,
      @NonNull TextView uploadTextView) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.adLayoutRectangleBanner = adLayoutRectangleBanner;
    this.barImaegView = barImaegView;
    this.downloadTextView = downloadTextView;
    this.ivBack = ivBack;
    this.nativeAdLayout = nativeAdLayout;
    this.pingTextView = pingTextView;
    this.rlAds = rlAds;
    this.rlToolbar = rlToolbar;
    this.startButton = startButton;
    this.uploadTextView = uploadTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpeedtestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeedtestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned View is the layout root rather than the
    // parent; parent only supplies layout params. When attachToParent is true, parent must be
    // non-null, or the addView call below throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_speedtest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpeedtestBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup jumps past the constructor call to the error path below. Lookups run in
    // field order, so with both ad_layout and iv_back missing, ad_layout is the one reported.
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

      id = R.id.barImaegView;
      ImageView barImaegView = ViewBindings.findChildViewById(rootView, id);
      if (barImaegView == null) {
        break missingId;
      }

      id = R.id.downloadTextView;
      TextView downloadTextView = ViewBindings.findChildViewById(rootView, id);
      if (downloadTextView == null) {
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

      id = R.id.pingTextView;
      TextView pingTextView = ViewBindings.findChildViewById(rootView, id);
      if (pingTextView == null) {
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

      id = R.id.startButton;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.uploadTextView;
      TextView uploadTextView = ViewBindings.findChildViewById(rootView, id);
      if (uploadTextView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new ActivitySpeedtestBinding((RelativeLayout) rootView, adLayout,
          adLayoutRectangleBanner, barImaegView, downloadTextView, ivBack, nativeAdLayout,
          pingTextView, rlAds, rlToolbar, startButton, uploadTextView);
    }
    // id still holds the value from the lookup that failed, and getResourceName turns it into the
    // full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
