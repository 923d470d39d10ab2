/*
 * Holds typed references to the two child views of confusing_toast_layout, a LinearLayout root
 * with a ConfusingToastView and a TextView. Inflating goes through bind, which checks
 * confusingView before toastMessage and throws naming the first one not found, so both fields are
 * non-null whenever an instance exists.
 */
package com.melbelia.auto.signal.refresher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melbelia.auto.signal.refresher.CustomToast.ConfusingToastView;
import com.melbelia.auto.signal.refresher.R;

public final class ConfusingToastLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConfusingToastView confusingView;

  @NonNull
  public final TextView toastMessage;

  private ConfusingToastLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConfusingToastView confusingView, @NonNull TextView toastMessage) {
    this.rootView = rootView;
    this.confusingView = confusingView;
    this.toastMessage = toastMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfusingToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfusingToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, so bind gets the layout root itself. A given parent
    // only supplies layout params unless attachToParent adds the root afterwards, which then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.confusing_toast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfusingToastLayoutBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.confusingView;
      ConfusingToastView confusingView = ViewBindings.findChildViewById(rootView, id);
      if (confusingView == null) {
        break missingId;
      }

      id = R.id.toastMessage;
      TextView toastMessage = ViewBindings.findChildViewById(rootView, id);
      if (toastMessage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new ConfusingToastLayoutBinding((LinearLayout) rootView, confusingView, toastMessage);
    }
    // If only toastMessage is missing, id still holds R.id.toastMessage here, and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
