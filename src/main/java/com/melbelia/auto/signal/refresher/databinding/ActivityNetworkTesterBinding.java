/*
 * Holds typed references to the views of the activity_network_tester layout so that callers can
 * reach them without doing their own lookups. Instances come only from bind. Callers either pass
 * bind an existing view tree, or call inflate, which builds the tree from the layout and then
 * hands its root to bind. bind looks up every listed id in a fixed order and stops at the first id
 * that is absent, reporting it by resource name in a NullPointerException. Each field is final and
 * is set once by the private constructor, so a binding that is returned always has every view
 * present.
 */
package com.melbelia.auto.signal.refresher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melbelia.auto.signal.refresher.R;

/**
 * The class is final and has only a private constructor, so bind is the only place that decides
 * whether a binding can exist at all.
 */
public final class ActivityNetworkTesterBinding implements ViewBinding {
  /**
   * The root of the bound tree. It is kept private and exposed through getRoot, and bind casts the
   * view it was given to RelativeLayout before storing it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * None of the public fields below is null once bind returns, because bind refuses to build the
   * object if any lookup fails. Code that reads them needs no null checks.
   */
  @NonNull
  public final RelativeLayout adLayout;

  @NonNull
  public final RelativeLayout adLayoutRectangleBanner;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final LinearLayout ll100kb;

  @NonNull
  public final LinearLayout ll10kb;

  @NonNull
  public final LinearLayout ll1mb;

  @NonNull
  public final LinearLayout llHostResolution;

  @NonNull
  public final Button mainButtonStartstop;

  /**
   * The four checkboxes, the four progress bars and the four main__text views below form parallel
   * sets keyed by the same suffixes: 100kb, 10kb, 1mb and host resolution. Each field needs its
   * own id in the layout, or bind fails.
   */
  @NonNull
  public final CheckBox mainCheckbox100kbDownload;

  @NonNull
  public final CheckBox mainCheckbox10kbDownload;

  @NonNull
  public final CheckBox mainCheckbox1mbDownload;

  @NonNull
  public final CheckBox mainCheckboxHostResolution;

  @NonNull
  public final ImageView mainImageHostResolution;

  @NonNull
  public final ImageView mainImageHostResolutionInfo;

  @NonNull
  public final ProgressBar mainProgressbar100kbDownload;

  @NonNull
  public final ProgressBar mainProgressbar10kbDownload;

  @NonNull
  public final ProgressBar mainProgressbar1mbDownload;

  @NonNull
  public final ProgressBar mainProgressbarHostResolution;

  @NonNull
  public final TextView mainText100kbDownload;

  @NonNull
  public final TextView mainText10kbDownload;

  @NonNull
  public final TextView mainText1mbDownload;

  @NonNull
  public final TextView mainTextHostResolution;

  @NonNull
  public final FrameLayout nativeAdLayout;

  /**
   * This field is declared as LinearLayout. bind assigns whatever view carries rl_100kb to this
   * type, so a layout that used another widget class under that id fails with ClassCastException
   * rather than with the missing-id error. The same holds for rl10kb and rl1mb.
   */
  @NonNull
  public final LinearLayout rl100kb;

  @NonNull
  public final LinearLayout rl10kb;

  @NonNull
  public final LinearLayout rl1mb;

  @NonNull
  public final RelativeLayout rlAds;

  @NonNull
  public final RelativeLayout rlHost;

  @NonNull
  public final RelativeLayout rlHostChild;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final TextView tv100kb;

  @NonNull
  public final TextView tv10kb;

  @NonNull
  public final TextView tv1mb;

  @NonNull
  public final TextView tvHostResolution;

  /**
   * The constructor only stores its arguments and does no checks of its own; it relies on bind
   * having already found every view. Argument order must match the call in bind. Many parameters
   * share a type, so a swap would still compile but would put views into the wrong fields.
   */
  private ActivityNetworkTesterBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adLayout, @NonNull RelativeLayout adLayoutRectangleBanner,
      @NonNull ImageView ivBack, @NonNull ImageView ivInfo, @NonNull LinearLayout ll100kb,
      @NonNull LinearLayout ll10kb, @NonNull LinearLayout ll1mb,
      @NonNull LinearLayout llHostResolution, @NonNull Button mainButtonStartstop,
      @NonNull CheckBox mainCheckbox100kbDownload, @NonNull CheckBox mainCheckbox10kbDownload,
      @NonNull CheckBox mainCheckbox1mbDownload, @NonNull CheckBox mainCheckboxHostResolution,
      @NonNull ImageView mainImageHostResolution, @NonNull ImageView mainImageHostResolutionInfo,
      @NonNull ProgressBar mainProgressbar100kbDownload,
      @NonNull ProgressBar mainProgressbar10kbDownload,
      @NonNull ProgressBar mainProgressbar1mbDownload,
      @NonNull ProgressBar mainProgressbarHostResolution, @NonNull TextView mainText100kbDownload,
      @NonNull TextView mainText10kbDownload, @NonNull TextView mainText1mbDownload,
      @NonNull TextView mainTextHostResolution, @NonNull FrameLayout nativeAdLayout,
      @NonNull LinearLayout rl100kb, @NonNull LinearLayout rl10kb, @NonNull LinearLayout rl1mb,
      @NonNull RelativeLayout rlAds, @NonNull RelativeLayout rlHost,
      @NonNull RelativeLayout rlHostChild, @NonNull RelativeLayout rlToolbar,
      @NonNull TextView tv100kb, @NonNull TextView tv10kb, @NonNull TextView tv1mb,
      @NonNull TextView tvHostResolution) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.adLayoutRectangleBanner = adLayoutRectangleBanner;
    this.ivBack = ivBack;
    this.ivInfo = ivInfo;
    this.ll100kb = ll100kb;
    this.ll10kb = ll10kb;
    this.ll1mb = ll1mb;
    this.llHostResolution = llHostResolution;
    this.mainButtonStartstop = mainButtonStartstop;
    this.mainCheckbox100kbDownload = mainCheckbox100kbDownload;
    this.mainCheckbox10kbDownload = mainCheckbox10kbDownload;
    this.mainCheckbox1mbDownload = mainCheckbox1mbDownload;
    this.mainCheckboxHostResolution = mainCheckboxHostResolution;
    this.mainImageHostResolution = mainImageHostResolution;
    this.mainImageHostResolutionInfo = mainImageHostResolutionInfo;
    this.mainProgressbar100kbDownload = mainProgressbar100kbDownload;
    this.mainProgressbar10kbDownload = mainProgressbar10kbDownload;
    this.mainProgressbar1mbDownload = mainProgressbar1mbDownload;
    this.mainProgressbarHostResolution = mainProgressbarHostResolution;
    this.mainText100kbDownload = mainText100kbDownload;
    this.mainText10kbDownload = mainText10kbDownload;
    this.mainText1mbDownload = mainText1mbDownload;
    this.mainTextHostResolution = mainTextHostResolution;
    this.nativeAdLayout = nativeAdLayout;
    this.rl100kb = rl100kb;
    this.rl10kb = rl10kb;
    this.rl1mb = rl1mb;
    this.rlAds = rlAds;
    this.rlHost = rlHost;
    this.rlHostChild = rlHostChild;
    this.rlToolbar = rlToolbar;
    this.tv100kb = tv100kb;
    this.tv10kb = tv10kb;
    this.tv1mb = tv1mb;
    this.tvHostResolution = tvHostResolution;
  }

  /**
   * Returns the same RelativeLayout that bind received. The return type is narrower than the View
   * that the ViewBinding interface declares.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the new tree is attached nowhere and the caller must place getRoot
   * itself.
   */
  @NonNull
  public static ActivityNetworkTesterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is then added to it
   * with addView.
   */
  @NonNull
  public static ActivityNetworkTesterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed as the attach flag, so the inflater returns the layout's own root
    // rather than parent. parent is supplied only so that the root gets layout params for that
    // container. Attaching is done by hand below, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_network_tester, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. If a view is missing, the inflated root is already attached to
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on a tree that already exists. rootView must be a RelativeLayout that contains every
   * listed id, or the call throws. Example: if both iv_info and tv_1mb are absent, the message
   * names iv_info, because the lookups run in the order below and the first failure ends the
   * block.
   */
  @NonNull
  public static ActivityNetworkTesterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The labelled block takes the place of a chain of nested ifs. Any break jumps straight past
    // the return to the error path, and id still holds the value set just before the failed
    // lookup.
    missingId: {
      // id is set before each lookup, not after it, so that at a break it already names the view
      // that was not found. Swapping the assignment and the lookup would report the previous id
      // instead.
      id = R.id.ad_layout;
      // The declared type on the left decides the cast applied to the found view, and no
      // instanceof check is made. A view of another class under this id therefore throws
      // ClassCastException here.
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

      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.ll_100kb;
      LinearLayout ll100kb = ViewBindings.findChildViewById(rootView, id);
      if (ll100kb == null) {
        break missingId;
      }

      id = R.id.ll_10kb;
      LinearLayout ll10kb = ViewBindings.findChildViewById(rootView, id);
      if (ll10kb == null) {
        break missingId;
      }

      id = R.id.ll_1mb;
      LinearLayout ll1mb = ViewBindings.findChildViewById(rootView, id);
      if (ll1mb == null) {
        break missingId;
      }

      id = R.id.ll_host_resolution;
      LinearLayout llHostResolution = ViewBindings.findChildViewById(rootView, id);
      if (llHostResolution == null) {
        break missingId;
      }

      id = R.id.main__button_startstop;
      Button mainButtonStartstop = ViewBindings.findChildViewById(rootView, id);
      if (mainButtonStartstop == null) {
        break missingId;
      }

      id = R.id.main__checkbox_100kb_download;
      CheckBox mainCheckbox100kbDownload = ViewBindings.findChildViewById(rootView, id);
      if (mainCheckbox100kbDownload == null) {
        break missingId;
      }

      id = R.id.main__checkbox_10kb_download;
      CheckBox mainCheckbox10kbDownload = ViewBindings.findChildViewById(rootView, id);
      if (mainCheckbox10kbDownload == null) {
        break missingId;
      }

      id = R.id.main__checkbox_1mb_download;
      CheckBox mainCheckbox1mbDownload = ViewBindings.findChildViewById(rootView, id);
      if (mainCheckbox1mbDownload == null) {
        break missingId;
      }

      id = R.id.main__checkbox_host_resolution;
      CheckBox mainCheckboxHostResolution = ViewBindings.findChildViewById(rootView, id);
      if (mainCheckboxHostResolution == null) {
        break missingId;
      }

      id = R.id.main__image_host_resolution;
      ImageView mainImageHostResolution = ViewBindings.findChildViewById(rootView, id);
      if (mainImageHostResolution == null) {
        break missingId;
      }

      id = R.id.main__image_host_resolution_info;
      ImageView mainImageHostResolutionInfo = ViewBindings.findChildViewById(rootView, id);
      if (mainImageHostResolutionInfo == null) {
        break missingId;
      }

      id = R.id.main__progressbar_100kb_download;
      ProgressBar mainProgressbar100kbDownload = ViewBindings.findChildViewById(rootView, id);
      if (mainProgressbar100kbDownload == null) {
        break missingId;
      }

      id = R.id.main__progressbar_10kb_download;
      ProgressBar mainProgressbar10kbDownload = ViewBindings.findChildViewById(rootView, id);
      if (mainProgressbar10kbDownload == null) {
        break missingId;
      }

      id = R.id.main__progressbar_1mb_download;
      ProgressBar mainProgressbar1mbDownload = ViewBindings.findChildViewById(rootView, id);
      if (mainProgressbar1mbDownload == null) {
        break missingId;
      }

      id = R.id.main__progressbar_host_resolution;
      ProgressBar mainProgressbarHostResolution = ViewBindings.findChildViewById(rootView, id);
      if (mainProgressbarHostResolution == null) {
        break missingId;
      }

      id = R.id.main__text_100kb_download;
      TextView mainText100kbDownload = ViewBindings.findChildViewById(rootView, id);
      if (mainText100kbDownload == null) {
        break missingId;
      }

      id = R.id.main__text_10kb_download;
      TextView mainText10kbDownload = ViewBindings.findChildViewById(rootView, id);
      if (mainText10kbDownload == null) {
        break missingId;
      }

      id = R.id.main__text_1mb_download;
      TextView mainText1mbDownload = ViewBindings.findChildViewById(rootView, id);
      if (mainText1mbDownload == null) {
        break missingId;
      }

      id = R.id.main__text_host_resolution;
      TextView mainTextHostResolution = ViewBindings.findChildViewById(rootView, id);
      if (mainTextHostResolution == null) {
        break missingId;
      }

      id = R.id.native_ad_layout;
      FrameLayout nativeAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdLayout == null) {
        break missingId;
      }

      id = R.id.rl_100kb;
      LinearLayout rl100kb = ViewBindings.findChildViewById(rootView, id);
      if (rl100kb == null) {
        break missingId;
      }

      id = R.id.rl_10kb;
      LinearLayout rl10kb = ViewBindings.findChildViewById(rootView, id);
      if (rl10kb == null) {
        break missingId;
      }

      id = R.id.rl_1mb;
      LinearLayout rl1mb = ViewBindings.findChildViewById(rootView, id);
      if (rl1mb == null) {
        break missingId;
      }

      id = R.id.rl_ads;
      RelativeLayout rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }

      id = R.id.rl_host;
      RelativeLayout rlHost = ViewBindings.findChildViewById(rootView, id);
      if (rlHost == null) {
        break missingId;
      }

      id = R.id.rl_host_child;
      RelativeLayout rlHostChild = ViewBindings.findChildViewById(rootView, id);
      if (rlHostChild == null) {
        break missingId;
      }

      id = R.id.rl_toolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.tv_100kb;
      TextView tv100kb = ViewBindings.findChildViewById(rootView, id);
      if (tv100kb == null) {
        break missingId;
      }

      id = R.id.tv_10kb;
      TextView tv10kb = ViewBindings.findChildViewById(rootView, id);
      if (tv10kb == null) {
        break missingId;
      }

      id = R.id.tv_1mb;
      TextView tv1mb = ViewBindings.findChildViewById(rootView, id);
      if (tv1mb == null) {
        break missingId;
      }

      id = R.id.tv_host_resolution;
      TextView tvHostResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvHostResolution == null) {
        break missingId;
      }

      // Reached only when all 35 lookups succeed. rootView is cast to RelativeLayout only at this
      // point, so a root of the wrong class surfaces as a ClassCastException after every child has
      // been found.
      return new ActivityNetworkTesterBinding((RelativeLayout) rootView, adLayout,
          adLayoutRectangleBanner, ivBack, ivInfo, ll100kb, ll10kb, ll1mb, llHostResolution,
          mainButtonStartstop, mainCheckbox100kbDownload, mainCheckbox10kbDownload,
          mainCheckbox1mbDownload, mainCheckboxHostResolution, mainImageHostResolution,
          mainImageHostResolutionInfo, mainProgressbar100kbDownload, mainProgressbar10kbDownload,
          mainProgressbar1mbDownload, mainProgressbarHostResolution, mainText100kbDownload,
          mainText10kbDownload, mainText1mbDownload, mainTextHostResolution, nativeAdLayout,
          rl100kb, rl10kb, rl1mb, rlAds, rlHost, rlHostChild, rlToolbar, tv100kb, tv10kb, tv1mb,
          tvHostResolution);
    }
    // Turns the numeric id into its full resource name, in the form package:type/entry, so that
    // the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported only as a NullPointerException, so callers that want to recover
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
