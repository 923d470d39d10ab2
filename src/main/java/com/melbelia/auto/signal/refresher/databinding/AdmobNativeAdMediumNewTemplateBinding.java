/*
 * Holds typed references to the views of the admob_native_ad_medium_new_template layout, whose
 * root is a NativeAdView. Both inflate overloads end in bind, which looks up eight child ids below
 * that root in a fixed order. It either builds the binding or throws, naming the first id it could
 * not find.
 */
package com.melbelia.auto.signal.refresher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.melbelia.auto.signal.refresher.R;
import com.melbelia.auto.signal.refresher.Views.RoundedCornerImageView;

public final class AdmobNativeAdMediumNewTemplateBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which returns it typed as NativeAdView
   * rather than as a plain View.
   */
  @NonNull
  private final NativeAdView rootView;

  /**
   * This and every other public field is assigned once in the constructor from a lookup that bind
   * has already null-checked, so none is null once an instance exists.
   */
  @NonNull
  public final RoundedCornerImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final Button adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final RelativeLayout rlAd;

  @NonNull
  public final RelativeLayout rlAdTitle;

  @NonNull
  public final TextView tertiary;

  private AdmobNativeAdMediumNewTemplateBinding(@NonNull NativeAdView rootView,
      @NonNull RoundedCornerImageView adAppIcon, @NonNull TextView adBody,
      @NonNull Button adCallToAction, @NonNull TextView adHeadline, @NonNull MediaView adMedia,
      @NonNull RelativeLayout rlAd, @NonNull RelativeLayout rlAdTitle, @NonNull TextView tertiary) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.rlAd = rlAd;
    this.rlAdTitle = rlAdTitle;
    this.tertiary = tertiary;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdmobNativeAdMediumNewTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdmobNativeAdMediumNewTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create matching layout params, while false keeps it from
    // attaching, so the returned view is the layout's own root rather than the parent, which bind
    // needs. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.admob_native_ad_medium_new_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdmobNativeAdMediumNewTemplateBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The order only affects the error: if both ad_body and tertiary are absent, the message names
    // ad_body because its check runs first.
    missingId: {
      id = R.id.ad_app_icon;
      RoundedCornerImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      Button adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.rl_ad;
      RelativeLayout rlAd = ViewBindings.findChildViewById(rootView, id);
      if (rlAd == null) {
        break missingId;
      }

      id = R.id.rl_ad_title;
      RelativeLayout rlAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlAdTitle == null) {
        break missingId;
      }

      id = R.id.tertiary;
      TextView tertiary = ViewBindings.findChildViewById(rootView, id);
      if (tertiary == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a NativeAdView.
      return new AdmobNativeAdMediumNewTemplateBinding((NativeAdView) rootView, adAppIcon, adBody,
          adCallToAction, adHeadline, adMedia, rlAd, rlAdTitle, tertiary);
    }
    // Turns the numeric id left behind by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
