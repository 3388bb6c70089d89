package com.zenvovel.ads.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.zenvovel.ads.core.R;

import unnamed.ViewLookup;

public final class b {
  private final RelativeLayout a;

  public final RelativeLayout b;

  public final FrameLayout c;

  private b(RelativeLayout rootView, RelativeLayout adFrame,
      FrameLayout buttonClose) {
    this.a = rootView;
    this.b = adFrame;
    this.c = buttonClose;
  }

  public RelativeLayout a() {
    return a;
  }

  public View getRoot() {
    return a();
  }

  public static b a(LayoutInflater inflater) {
    return a(inflater, null, false);
  }

  public static b a(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zenvovel_activity_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return a(root);
  }

  public static b a(View rootView) {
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

      return new b((RelativeLayout) rootView, adFrame, buttonClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
