/*
 * Binds the four views of the zenvovel_activity_rewarded layout, including the buttonTime text and
 * the buttonImage icon, into final fields. inflate inflates without attaching, adds the root to
 * the parent only when asked, and passes the root to bind. bind checks each id in turn and builds
 * the binding, or throws, naming the first id it could not find. The root must be a
 * RelativeLayout, because bind casts it.
 */
package com.zenvovel.ads.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvovel.ads.core.R;

import unnamed.ViewLookup;

public final class ZenvovelActivityRewardedBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout adFrame;

  public final FrameLayout buttonClose;

  public final ImageView buttonImage;

  public final TextView buttonTime;

  private ZenvovelActivityRewardedBinding(RelativeLayout rootView, RelativeLayout adFrame,
      FrameLayout buttonClose, ImageView buttonImage,
      TextView buttonTime) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.buttonClose = buttonClose;
    this.buttonImage = buttonImage;
    this.buttonTime = buttonTime;
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  public View getRoot() {
    return getRootView();
  }

  public static ZenvovelActivityRewardedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZenvovelActivityRewardedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Adding the view by hand, rather than letting the inflater attach it, keeps root as the
    // layout's own root for bind.
    View root = inflater.inflate(R.layout.zenvovel_activity_rewarded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZenvovelActivityRewardedBinding bind(View rootView) {
    int id;
    // The views are checked in order, and the first null leaves the block with id still holding
    // that view's id.
    missingId: {
      id = R.id.adFrame;
      RelativeLayout adFrame = (RelativeLayout) ViewLookup.findView(id, rootView);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.buttonClose;
      FrameLayout buttonClose = (FrameLayout) ViewLookup.findView(id, rootView);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.buttonImage;
      ImageView buttonImage = (ImageView) ViewLookup.findView(id, rootView);
      if (buttonImage == null) {
        break missingId;
      }

      id = R.id.buttonTime;
      TextView buttonTime = (TextView) ViewLookup.findView(id, rootView);
      if (buttonTime == null) {
        break missingId;
      }

      // Reached only after all four lookups returned a view.
      return new ZenvovelActivityRewardedBinding((RelativeLayout) rootView, adFrame, buttonClose,
          buttonImage, buttonTime);
    }
    // The missing id is turned into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
