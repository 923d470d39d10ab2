/*
 * Wraps the item_wifi_list layout, giving typed, non-null access to its root RelativeLayout, two
 * image views, a LinearLayout and three text views. Both inflate methods end in bind, which looks
 * up six children by id in order. If one is absent, bind throws a NullPointerException naming the
 * first one. rlMain is not looked up: it is the root view itself, so rootView and rlMain hold the
 * same object.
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

import com.melbelia.auto.signal.refresher.R;

public final class ItemWifiListBinding implements ViewBinding {
  /**
   * The same object as rlMain, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAlbumIcon;

  @NonNull
  public final ImageView ivWifiInfo;

  @NonNull
  public final LinearLayout rlEnd;

  /**
   * bind's child search would not find the root's own id, so this field is filled by casting the
   * root instead.
   */
  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TextView tvDbmValue;

  @NonNull
  public final TextView tvWifiDmbValue;

  @NonNull
  public final TextView tvWifiName;

  /**
   * Private, so every instance comes from bind with all seven views already found.
   */
  private ItemWifiListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAlbumIcon,
      @NonNull ImageView ivWifiInfo, @NonNull LinearLayout rlEnd, @NonNull RelativeLayout rlMain,
      @NonNull TextView tvDbmValue, @NonNull TextView tvWifiDmbValue, @NonNull TextView tvWifiName) {
    this.rootView = rootView;
    this.ivAlbumIcon = ivAlbumIcon;
    this.ivWifiInfo = ivWifiInfo;
    this.rlEnd = rlEnd;
    this.rlMain = rlMain;
    this.tvDbmValue = tvDbmValue;
    this.tvWifiDmbValue = tvWifiDmbValue;
    this.tvWifiName = tvWifiName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWifiListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the row is not attached and its layout params are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the row root rather than parent, which bind needs.
    View root = inflater.inflate(R.layout.item_wifi_list, parent, false);
    // Requires a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWifiListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: if the first three lookups succeed but tv_dbm_value is missing, id is
    // R.id.tv_dbm_value at the break and the message names it. tv_wifi_dmb_value and tv_wifi_name
    // are never searched.
    missingId: {
      id = R.id.iv_album_icon;
      ImageView ivAlbumIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbumIcon == null) {
        break missingId;
      }

      id = R.id.iv_wifi_info;
      ImageView ivWifiInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiInfo == null) {
        break missingId;
      }

      id = R.id.rl_end;
      LinearLayout rlEnd = ViewBindings.findChildViewById(rootView, id);
      if (rlEnd == null) {
        break missingId;
      }

      // Taken straight from the root, with no null check and no change to id. A root that is not a
      // RelativeLayout throws ClassCastException here instead of the missing-view exception.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      id = R.id.tv_dbm_value;
      TextView tvDbmValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDbmValue == null) {
        break missingId;
      }

      id = R.id.tv_wifi_dmb_value;
      TextView tvWifiDmbValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiDmbValue == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as rlMain.
      return new ItemWifiListBinding((RelativeLayout) rootView, ivAlbumIcon, ivWifiInfo, rlEnd,
          rlMain, tvDbmValue, tvWifiDmbValue, tvWifiName);
    }
    // Reached only through a break, so id is the first view id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
