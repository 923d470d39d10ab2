/*
 * Gives typed, final references to the views of the activity_setting layout, so screen code uses
 * fields instead of its own lookups. Both inflate overloads inflate the layout without attaching
 * and pass its root to bind. bind resolves eighteen required ids in a fixed order and hands them
 * to the private constructor. Any id that fails to resolve ends bind with an exception naming it,
 * so a returned binding has every field non-null. The root must be a RelativeLayout, and getRoot
 * returns it as that type.
 */
package com.melbelia.auto.signal.refresher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melbelia.auto.signal.refresher.R;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Kept private; getRoot is its only accessor and returns it as RelativeLayout rather than the
   * plain View that the ViewBinding interface declares.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adLayout;

  /**
   * Declared as RelativeLayout despite sharing the cv prefix with cvMore, which is a CardView;
   * each field type must match the layout's actual view class.
   */
  @NonNull
  public final RelativeLayout cvLicenses;

  @NonNull
  public final CardView cvMore;

  @NonNull
  public final RelativeLayout cvPrivacyPolicy;

  @NonNull
  public final RelativeLayout cvRate;

  @NonNull
  public final RelativeLayout cvShareApp;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLicensesArrow;

  @NonNull
  public final ImageView ivMoreArrow;

  @NonNull
  public final ImageView ivPrivacyPolicyArrow;

  @NonNull
  public final ImageView ivRateArrow;

  @NonNull
  public final ImageView ivShareArrow;

  @NonNull
  public final RelativeLayout rlLicenses;

  @NonNull
  public final RelativeLayout rlMore;

  @NonNull
  public final RelativeLayout rlPrivacyPolicy;

  @NonNull
  public final RelativeLayout rlRate;

  @NonNull
  public final RelativeLayout rlShareApp;

  @NonNull
  public final RelativeLayout rlToolbar;

  /**
   * Private, so construction goes through bind, which has already rejected every null; nothing is
   * checked again here.
   */
  private ActivitySettingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adLayout, @NonNull RelativeLayout cvLicenses,
      @NonNull CardView cvMore, @NonNull RelativeLayout cvPrivacyPolicy,
      @NonNull RelativeLayout cvRate, @NonNull RelativeLayout cvShareApp, @NonNull ImageView ivBack,
      @NonNull ImageView ivLicensesArrow, @NonNull ImageView ivMoreArrow,
      @NonNull ImageView ivPrivacyPolicyArrow, @NonNull ImageView ivRateArrow,
      @NonNull ImageView ivShareArrow, @NonNull RelativeLayout rlLicenses,
      @NonNull RelativeLayout rlMore, @NonNull RelativeLayout rlPrivacyPolicy,
      @NonNull RelativeLayout rlRate, @NonNull RelativeLayout rlShareApp,
      @NonNull RelativeLayout rlToolbar) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.cvLicenses = cvLicenses;
    this.cvMore = cvMore;
    this.cvPrivacyPolicy = cvPrivacyPolicy;
    this.cvRate = cvRate;
    this.cvShareApp = cvShareApp;
    this.ivBack = ivBack;
    this.ivLicensesArrow = ivLicensesArrow;
    this.ivMoreArrow = ivMoreArrow;
    this.ivPrivacyPolicyArrow = ivPrivacyPolicyArrow;
    this.ivRateArrow = ivRateArrow;
    this.ivShareArrow = ivShareArrow;
    this.rlLicenses = rlLicenses;
    this.rlMore = rlMore;
    this.rlPrivacyPolicy = rlPrivacyPolicy;
    this.rlRate = rlRate;
    this.rlShareApp = rlShareApp;
    this.rlToolbar = rlToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root gets no parent layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that inflate returns the layout's own root rather than the parent. The
    // parent is used only to build layout params, and the addView below does the attaching, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned just before each search, so on a break it still holds the id of the first
    // view not found. The return inside the block is the only way to skip the throw below. With
    // ad_layout and cv_licenses found but cv_more missing, the message names cv_more and the
    // fifteen later ids go unsearched.
    missingId: {
      id = R.id.ad_layout;
      RelativeLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.cv_licenses;
      RelativeLayout cvLicenses = ViewBindings.findChildViewById(rootView, id);
      if (cvLicenses == null) {
        break missingId;
      }

      id = R.id.cv_more;
      // findChildViewById is generic, so the cast to CardView happens at this assignment. A view
      // of another class under cv_more throws ClassCastException rather than taking the missing-id
      // path.
      CardView cvMore = ViewBindings.findChildViewById(rootView, id);
      if (cvMore == null) {
        break missingId;
      }

      id = R.id.cv_privacy_policy;
      RelativeLayout cvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (cvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.cv_rate;
      RelativeLayout cvRate = ViewBindings.findChildViewById(rootView, id);
      if (cvRate == null) {
        break missingId;
      }

      id = R.id.cv_share_app;
      RelativeLayout cvShareApp = ViewBindings.findChildViewById(rootView, id);
      if (cvShareApp == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_licenses_arrow;
      ImageView ivLicensesArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivLicensesArrow == null) {
        break missingId;
      }

      id = R.id.iv_more_arrow;
      ImageView ivMoreArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreArrow == null) {
        break missingId;
      }

      id = R.id.iv_privacy_policy_arrow;
      ImageView ivPrivacyPolicyArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacyPolicyArrow == null) {
        break missingId;
      }

      id = R.id.iv_rate_arrow;
      ImageView ivRateArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRateArrow == null) {
        break missingId;
      }

      id = R.id.iv_share_arrow;
      ImageView ivShareArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivShareArrow == null) {
        break missingId;
      }

      id = R.id.rl_licenses;
      RelativeLayout rlLicenses = ViewBindings.findChildViewById(rootView, id);
      if (rlLicenses == null) {
        break missingId;
      }

      id = R.id.rl_more;
      RelativeLayout rlMore = ViewBindings.findChildViewById(rootView, id);
      if (rlMore == null) {
        break missingId;
      }

      id = R.id.rl_privacy_policy;
      RelativeLayout rlPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.rl_rate;
      RelativeLayout rlRate = ViewBindings.findChildViewById(rootView, id);
      if (rlRate == null) {
        break missingId;
      }

      id = R.id.rl_share_app;
      RelativeLayout rlShareApp = ViewBindings.findChildViewById(rootView, id);
      if (rlShareApp == null) {
        break missingId;
      }

      id = R.id.rl_toolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameter list exactly; many neighbours share
      // a type, so a swap would still compile and bind the wrong view.
      return new ActivitySettingBinding((RelativeLayout) rootView, adLayout, cvLicenses, cvMore,
          cvPrivacyPolicy, cvRate, cvShareApp, ivBack, ivLicensesArrow, ivMoreArrow,
          ivPrivacyPolicyArrow, ivRateArrow, ivShareArrow, rlLicenses, rlMore, rlPrivacyPolicy,
          rlRate, rlShareApp, rlToolbar);
    }
    // getResourceName expands the numeric id into its package:type/entry name for the message; the
    // exception raised is a NullPointerException, not a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
