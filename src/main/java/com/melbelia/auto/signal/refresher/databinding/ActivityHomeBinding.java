/*
 * Holds typed references to the views of the home activity layout. inflate builds the view tree
 * from the layout resource, adds it to the parent if asked, and passes the root to bind. bind
 * looks up each required child by id in a fixed order and either returns a binding with every
 * field set or throws, naming the first id it could not find. Because the fields are final and
 * assigned once from non-null lookups, callers can use them without null checks after a successful
 * bind.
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

public final class ActivityHomeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout adLayout;

    @NonNull
    public final RelativeLayout adLayoutRectangleBanner;

    @NonNull
    public final ImageView ivInfo;

    @NonNull
    public final LinearLayout llInternetSpeedTest;

    @NonNull
    public final LinearLayout llNetworkRefresh;

    @NonNull
    public final LinearLayout llNetworkTest;

    @NonNull
    public final LinearLayout llSignalStrength;

    @NonNull
    public final LinearLayout llTop;

    @NonNull
    public final LinearLayout llWifiInfo;

    @NonNull
    public final LinearLayout llWifiSignalStrength;

    @NonNull
    public final FrameLayout nativeAdLayout;

    @NonNull
    public final RelativeLayout rlAds;

    @NonNull
    public final RelativeLayout rlToolbar;

    /**
     * Private, so instances come only from bind, which passes only views it has already checked
     * for null.
     */
    private ActivityHomeBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout adLayout,
            @NonNull RelativeLayout adLayoutRectangleBanner, @NonNull ImageView ivInfo,
            @NonNull LinearLayout llInternetSpeedTest, @NonNull LinearLayout llNetworkRefresh,
            @NonNull LinearLayout llNetworkTest, @NonNull LinearLayout llSignalStrength,
            @NonNull LinearLayout llTop, @NonNull LinearLayout llWifiInfo,
            @NonNull LinearLayout llWifiSignalStrength, @NonNull FrameLayout nativeAdLayout,
            @NonNull RelativeLayout rlAds, @NonNull RelativeLayout rlToolbar) {
        this.rootView = rootView;
        this.adLayout = adLayout;
        this.adLayoutRectangleBanner = adLayoutRectangleBanner;
        this.ivInfo = ivInfo;
        this.llInternetSpeedTest = llInternetSpeedTest;
        this.llNetworkRefresh = llNetworkRefresh;
        this.llNetworkTest = llNetworkTest;
        this.llSignalStrength = llSignalStrength;
        this.llTop = llTop;
        this.llWifiInfo = llWifiInfo;
        this.llWifiSignalStrength = llWifiSignalStrength;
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
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and adds the view by hand, so parent is used only for
        // layout params; if attachToParent is true, parent must not be null or addView fails.
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHomeBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that after a break it still holds the id of the
        // view that was not found.
        int id;
        // Each lookup breaks out of this block on null, which skips the return and falls through
        // to the throw below; the block can only be left by a return or by a break.
        missingId: {
            id = R.id.ad_layout;
            // Searches within the children of rootView; lookups run in this fixed order, so only
            // the first missing view is reported, not all of them.
            RelativeLayout adLayout = ViewBindings.findChildViewById(rootView, id);
            if (adLayout == null) {
                break missingId;
            }

            id = R.id.ad_layout_rectangle_banner;
            RelativeLayout adLayoutRectangleBanner = ViewBindings.findChildViewById(rootView, id);
            if (adLayoutRectangleBanner == null) {
                break missingId;
            }

            id = R.id.iv_info;
            ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
            if (ivInfo == null) {
                break missingId;
            }

            id = R.id.ll_internet_speed_test;
            LinearLayout llInternetSpeedTest = ViewBindings.findChildViewById(rootView, id);
            if (llInternetSpeedTest == null) {
                break missingId;
            }

            id = R.id.ll_network_refresh;
            LinearLayout llNetworkRefresh = ViewBindings.findChildViewById(rootView, id);
            if (llNetworkRefresh == null) {
                break missingId;
            }

            id = R.id.ll_network_test;
            LinearLayout llNetworkTest = ViewBindings.findChildViewById(rootView, id);
            if (llNetworkTest == null) {
                break missingId;
            }

            id = R.id.ll_signal_strength;
            LinearLayout llSignalStrength = ViewBindings.findChildViewById(rootView, id);
            if (llSignalStrength == null) {
                break missingId;
            }

            id = R.id.ll_top;
            LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
            if (llTop == null) {
                break missingId;
            }

            id = R.id.ll_wifi_info;
            LinearLayout llWifiInfo = ViewBindings.findChildViewById(rootView, id);
            if (llWifiInfo == null) {
                break missingId;
            }

            id = R.id.ll_wifi_signal_strength;
            LinearLayout llWifiSignalStrength = ViewBindings.findChildViewById(rootView, id);
            if (llWifiSignalStrength == null) {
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

            // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException
            // if the root is not a RelativeLayout.
            return new ActivityHomeBinding((RelativeLayout) rootView, adLayout,
                    adLayoutRectangleBanner, ivInfo, llInternetSpeedTest, llNetworkRefresh,
                    llNetworkTest, llSignalStrength, llTop, llWifiInfo, llWifiSignalStrength,
                    nativeAdLayout, rlAds, rlToolbar);
        }
        // Turns the numeric id left by the break into its full resource name, for example
        // "package:id/rl_toolbar" when the last lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        // Any missing view makes bind fail as a whole instead of returning a partly filled
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
