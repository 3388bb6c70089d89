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

public final class c {
  private final RelativeLayout a;

  public final RelativeLayout b;

  public final FrameLayout c;

  public final ImageView d;

  public final TextView e;

  private c(RelativeLayout rootView, RelativeLayout adFrame,
      FrameLayout buttonClose, ImageView buttonImage,
      TextView buttonTime) {
    this.a = rootView;
    this.b = adFrame;
    this.c = buttonClose;
    this.d = buttonImage;
    this.e = buttonTime;
  }

  public RelativeLayout a() {
    return a;
  }

  public View getRoot() {
    return a();
  }

  public static c a(LayoutInflater inflater) {
    return a(inflater, null, false);
  }

  public static c a(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zenvovel_activity_rewarded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return a(root);
  }

  public static c a(View rootView) {
    int id;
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

      return new c((RelativeLayout) rootView, adFrame, buttonClose, buttonImage,
          buttonTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
