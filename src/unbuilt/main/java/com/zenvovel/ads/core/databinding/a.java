package com.zenvovel.ads.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.zenvovel.ads.core.R;

import unnamed.ViewLookup;

public final class a {
  private final RelativeLayout a;

  public final RelativeLayout b;

  public final CardView c;

  public final ImageView d;

  public final ImageView e;

  public final ProgressBar f;

  public final TextView g;

  private a(RelativeLayout rootView, RelativeLayout adFrame,
      CardView buttonClose, ImageView imageArrow,
      ImageView imageIcon, ProgressBar progressBar,
      TextView textName) {
    this.a = rootView;
    this.b = adFrame;
    this.c = buttonClose;
    this.d = imageArrow;
    this.e = imageIcon;
    this.f = progressBar;
    this.g = textName;
  }

  public RelativeLayout a() {
    return a;
  }

  public View getRoot() {
    return a();
  }

  public static a a(LayoutInflater inflater) {
    return a(inflater, null, false);
  }

  public static a a(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zenvovel_activity_app_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return a(root);
  }

  public static a a(View rootView) {
    int id;
    missingId: {
      id = R.id.adFrame;
      RelativeLayout adFrame = (RelativeLayout) ViewLookup.findView(id, rootView);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.buttonClose;
      CardView buttonClose = (CardView) ViewLookup.findView(id, rootView);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.imageArrow;
      ImageView imageArrow = (ImageView) ViewLookup.findView(id, rootView);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.imageIcon;
      ImageView imageIcon = (ImageView) ViewLookup.findView(id, rootView);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewLookup.findView(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = (TextView) ViewLookup.findView(id, rootView);
      if (textName == null) {
        break missingId;
      }

      return new a((RelativeLayout) rootView, adFrame, buttonClose, imageArrow,
          imageIcon, progressBar, textName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
