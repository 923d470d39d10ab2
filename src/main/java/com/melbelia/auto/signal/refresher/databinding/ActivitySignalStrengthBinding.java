/*
 * Gives typed, final references to the views of the activity_signal_strength layout, including a
 * PointerSpeedometer gauge from the speedviewlib library alongside ten LinearLayouts and eleven
 * TextViews. Both inflate overloads inflate the layout unattached and pass its root to bind. bind
 * resolves twenty-five required ids in a fixed order and hands them to the private constructor. If
 * any id is absent, bind throws a NullPointerException naming the first one missed, so a returned
 * binding never holds a null field. The root must be a RelativeLayout, the type that getRoot
 * returns.
 */
package com.melbelia.auto.signal.refresher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivitySignalStrengthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llAsuLevel;

  @NonNull
  public final LinearLayout llDbm;

  @NonNull
  public final LinearLayout llLevel;

  @NonNull
  public final LinearLayout llRsrp;

  @NonNull
  public final LinearLayout llRsrq;

  @NonNull
  public final LinearLayout llRssi;

  @NonNull
  public final LinearLayout llRssnr;

  @NonNull
  public final LinearLayout llSsrsrp;

  @NonNull
  public final LinearLayout llSsrsrq;

  @NonNull
  public final LinearLayout llSssinr;

  @NonNull
  public final RelativeLayout rlToolbar;

  /**
   * The only field whose class comes from outside the platform and AndroidX; the layout must use
   * exactly this speedometer class, or bind fails with ClassCastException.
   */
  @NonNull
  public final PointerSpeedometer signalStrengthMeter;

  @NonNull
  public final TextView tvAsuLevel;

  @NonNull
  public final TextView tvDbm;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvRsrp;

  @NonNull
  public final TextView tvRsrq;

  @NonNull
  public final TextView tvRssi;

  @NonNull
  public final TextView tvRssnr;

  /**
   * The one TextView with no LinearLayout of the same suffix; every other tv field pairs with an
   * ll field, such as tvDbm with llDbm.
   */
  @NonNull
  public final TextView tvSignalStatus;

  @NonNull
  public final TextView tvSsrsrp;

  @NonNull
  public final TextView tvSsrsrq;

  @NonNull
  public final TextView tvSssinr;

  /**
   * Private, so every instance comes from bind with all twenty-five views already checked; the
   * constructor only stores them.
   */
  private ActivitySignalStrengthBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adLayout, @NonNull ImageView ivBack, @NonNull LinearLayout llAsuLevel,
      @NonNull LinearLayout llDbm, @NonNull LinearLayout llLevel, @NonNull LinearLayout llRsrp,
      @NonNull LinearLayout llRsrq, @NonNull LinearLayout llRssi, @NonNull LinearLayout llRssnr,
      @NonNull LinearLayout llSsrsrp, @NonNull LinearLayout llSsrsrq,
      @NonNull LinearLayout llSssinr, @NonNull RelativeLayout rlToolbar,
      @NonNull PointerSpeedometer signalStrengthMeter, @NonNull TextView tvAsuLevel,
      @NonNull TextView tvDbm, @NonNull TextView tvLevel, @NonNull TextView tvRsrp,
      @NonNull TextView tvRsrq, @NonNull TextView tvRssi, @NonNull TextView tvRssnr,
      @NonNull TextView tvSignalStatus, @NonNull TextView tvSsrsrp, @NonNull TextView tvSsrsrq,
      @NonNull TextView tvSssinr) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.ivBack = ivBack;
    this.llAsuLevel = llAsuLevel;
    this.llDbm = llDbm;
    this.llLevel = llLevel;
    this.llRsrp = llRsrp;
    this.llRsrq = llRsrq;
    this.llRssi = llRssi;
    this.llRssnr = llRssnr;
    this.llSsrsrp = llSsrsrp;
    this.llSsrsrq = llSsrsrq;
    this.llSssinr = llSssinr;
    this.rlToolbar = rlToolbar;
    this.signalStrengthMeter = signalStrengthMeter;
    this.tvAsuLevel = tvAsuLevel;
    this.tvDbm = tvDbm;
    this.tvLevel = tvLevel;
    this.tvRsrp = tvRsrp;
    this.tvRsrq = tvRsrq;
    this.tvRssi = tvRssi;
    this.tvRssnr = tvRssnr;
    this.tvSignalStatus = tvSignalStatus;
    this.tvSsrsrp = tvSsrsrp;
    this.tvSsrsrq = tvSsrsrq;
    this.tvSssinr = tvSssinr;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows the View type declared by ViewBinding to RelativeLayout, so callers can use the root
    // as a RelativeLayout without casting.
    return rootView;
  }

  @NonNull
  public static ActivitySignalStrengthBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, which leaves the root without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignalStrengthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from returning the parent in place of the inflated root. The
    // parent only shapes layout params, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_signal_strength, parent, false);
    // Attaching with a null parent fails at addView with NullPointerException, so callers passing
    // true must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignalStrengthBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its id first, so a break leaves id pointing at the view that was not
    // found, and no later id is searched. The return at the end of the block is the only path that
    // avoids the throw. For example, if ad_layout, iv_back and ll_asu_level resolve but ll_dbm is
    // missing, the exception names ll_dbm and the twenty-one ids after it are skipped.
    missingId: {
      id = R.id.ad_layout;
      RelativeLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_asu_level;
      LinearLayout llAsuLevel = ViewBindings.findChildViewById(rootView, id);
      if (llAsuLevel == null) {
        break missingId;
      }

      id = R.id.ll_dbm;
      LinearLayout llDbm = ViewBindings.findChildViewById(rootView, id);
      if (llDbm == null) {
        break missingId;
      }

      id = R.id.ll_level;
      LinearLayout llLevel = ViewBindings.findChildViewById(rootView, id);
      if (llLevel == null) {
        break missingId;
      }

      id = R.id.ll_rsrp;
      LinearLayout llRsrp = ViewBindings.findChildViewById(rootView, id);
      if (llRsrp == null) {
        break missingId;
      }

      id = R.id.ll_rsrq;
      LinearLayout llRsrq = ViewBindings.findChildViewById(rootView, id);
      if (llRsrq == null) {
        break missingId;
      }

      id = R.id.ll_rssi;
      LinearLayout llRssi = ViewBindings.findChildViewById(rootView, id);
      if (llRssi == null) {
        break missingId;
      }

      id = R.id.ll_rssnr;
      LinearLayout llRssnr = ViewBindings.findChildViewById(rootView, id);
      if (llRssnr == null) {
        break missingId;
      }

      id = R.id.ll_ssrsrp;
      LinearLayout llSsrsrp = ViewBindings.findChildViewById(rootView, id);
      if (llSsrsrp == null) {
        break missingId;
      }

      id = R.id.ll_ssrsrq;
      LinearLayout llSsrsrq = ViewBindings.findChildViewById(rootView, id);
      if (llSsrsrq == null) {
        break missingId;
      }

      id = R.id.ll_sssinr;
      LinearLayout llSssinr = ViewBindings.findChildViewById(rootView, id);
      if (llSssinr == null) {
        break missingId;
      }

      id = R.id.rl_toolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.signalStrengthMeter;
      // The generic lookup casts at this assignment, so a view of another class under
      // signalStrengthMeter raises ClassCastException instead of taking the missing-id break.
      PointerSpeedometer signalStrengthMeter = ViewBindings.findChildViewById(rootView, id);
      if (signalStrengthMeter == null) {
        break missingId;
      }

      id = R.id.tv_asu_level;
      TextView tvAsuLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvAsuLevel == null) {
        break missingId;
      }

      id = R.id.tv_dbm;
      TextView tvDbm = ViewBindings.findChildViewById(rootView, id);
      if (tvDbm == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_rsrp;
      TextView tvRsrp = ViewBindings.findChildViewById(rootView, id);
      if (tvRsrp == null) {
        break missingId;
      }

      id = R.id.tv_rsrq;
      TextView tvRsrq = ViewBindings.findChildViewById(rootView, id);
      if (tvRsrq == null) {
        break missingId;
      }

      id = R.id.tv_rssi;
      TextView tvRssi = ViewBindings.findChildViewById(rootView, id);
      if (tvRssi == null) {
        break missingId;
      }

      id = R.id.tv_rssnr;
      TextView tvRssnr = ViewBindings.findChildViewById(rootView, id);
      if (tvRssnr == null) {
        break missingId;
      }

      id = R.id.tv_signal_status;
      TextView tvSignalStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalStatus == null) {
        break missingId;
      }

      id = R.id.tv_ssrsrp;
      TextView tvSsrsrp = ViewBindings.findChildViewById(rootView, id);
      if (tvSsrsrp == null) {
        break missingId;
      }

      id = R.id.tv_ssrsrq;
      TextView tvSsrsrq = ViewBindings.findChildViewById(rootView, id);
      if (tvSsrsrq == null) {
        break missingId;
      }

      id = R.id.tv_sssinr;
      TextView tvSssinr = ViewBindings.findChildViewById(rootView, id);
      if (tvSssinr == null) {
        break missingId;
      }

      // Arguments must line up with the constructor's parameter order; the eleven TextView
      // parameters share one type, so swapping two would compile and bind the wrong text field.
      return new ActivitySignalStrengthBinding((RelativeLayout) rootView, adLayout, ivBack,
          llAsuLevel, llDbm, llLevel, llRsrp, llRsrq, llRssi, llRssnr, llSsrsrp, llSsrsrq, llSssinr,
          rlToolbar, signalStrengthMeter, tvAsuLevel, tvDbm, tvLevel, tvRsrp, tvRsrq, tvRssi,
          tvRssnr, tvSignalStatus, tvSsrsrp, tvSsrsrq, tvSssinr);
    }
    // getResourceName turns the stored numeric id into its package:type/entry form, giving a
    // readable name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind, so callers of either inflate overload receive it too, and no partial
    // binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
