/*
 * Binds the twelve child views of the activity_rate_exit layout, including two buttons, a
 * RatingBar, a message TextView and several container layouts, under a RelativeLayout root.
 * inflate builds the tree without attaching it, adds it to parent only when asked, and then passes
 * the root to bind. bind looks up each id in a fixed order and builds the binding only if all are
 * found. Otherwise it throws a NullPointerException carrying the resource name of the first
 * missing id. Every field is final, so a returned binding never changes which views it points to.
 */
package com.melbelia.auto.signal.refresher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melbelia.auto.signal.refresher.R;

public final class ActivityRateExitBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the view that bind was given, after a cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adLayout;

  @NonNull
  public final RelativeLayout adLayoutRectangleBanner;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnRateNow;

  /**
   * The dialogConform fields use the same spelling as their ids. bind casts each found view to the
   * declared type, two RelativeLayouts and a TextView, so the layout must use those classes.
   */
  @NonNull
  public final RelativeLayout dialogConformHeaderLayout;

  @NonNull
  public final RelativeLayout dialogConformMessageLayout;

  @NonNull
  public final TextView dialogConformTxtMessage;

  @NonNull
  public final ImageView ivAppVersion;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FrameLayout nativeAdLayout;

  /**
   * The found view is cast to RatingBar. A view of another class under rating_bar throws
   * ClassCastException instead of the missing-id error.
   */
  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final RelativeLayout rlAds;

  /**
   * Only bind calls this constructor, and it does no checking. btnExit and btnRateNow are both
   * Buttons, and several RelativeLayouts sit next to each other, so the argument order in bind
   * must match exactly or views land in the wrong fields.
   */
  private ActivityRateExitBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adLayout, @NonNull RelativeLayout adLayoutRectangleBanner,
      @NonNull Button btnExit, @NonNull Button btnRateNow,
      @NonNull RelativeLayout dialogConformHeaderLayout,
      @NonNull RelativeLayout dialogConformMessageLayout, @NonNull TextView dialogConformTxtMessage,
      @NonNull ImageView ivAppVersion, @NonNull ImageView ivBack,
      @NonNull FrameLayout nativeAdLayout, @NonNull RatingBar ratingBar,
      @NonNull RelativeLayout rlAds) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.adLayoutRectangleBanner = adLayoutRectangleBanner;
    this.btnExit = btnExit;
    this.btnRateNow = btnRateNow;
    this.dialogConformHeaderLayout = dialogConformHeaderLayout;
    this.dialogConformMessageLayout = dialogConformMessageLayout;
    this.dialogConformTxtMessage = dialogConformTxtMessage;
    this.ivAppVersion = ivAppVersion;
    this.ivBack = ivBack;
    this.nativeAdLayout = nativeAdLayout;
    this.ratingBar = ratingBar;
    this.rlAds = rlAds;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the returned root is attached nowhere and has no parent
   * layout params.
   */
  @NonNull
  public static ActivityRateExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRateExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rate_exit, parent, false);
    // If attachToParent is true and parent is null, addView fails before bind runs. If bind later
    // throws, the root stays attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRateExitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each id is assigned before its lookup, so that a break leaves id naming the first view that
    // could not be found. Example: if both btn_exit and rating_bar are missing, btn_exit is
    // reported because it is checked first.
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

      id = R.id.btn_exit;
      Button btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_rate_now;
      Button btnRateNow = ViewBindings.findChildViewById(rootView, id);
      if (btnRateNow == null) {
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

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rl_ads;
      RelativeLayout rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The cast of rootView happens here, after the
      // children have been checked.
      return new ActivityRateExitBinding((RelativeLayout) rootView, adLayout,
          adLayoutRectangleBanner, btnExit, btnRateNow, dialogConformHeaderLayout,
          dialogConformMessageLayout, dialogConformTxtMessage, ivAppVersion, ivBack, nativeAdLayout,
          ratingBar, rlAds);
    }
    // Converts the numeric id into its resource name, in the form package:type/entry, which is
    // then joined to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
