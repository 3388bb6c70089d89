/*
 * Binds the views of the zenvovel_activity_app_open layout into final fields, so callers get typed
 * references without looking them up again. inflate always inflates without attaching, adds the
 * root to the parent itself only when asked, and passes the root to bind. bind looks up each
 * required id in order and either builds the binding or throws, naming the first id it did not
 * find. The root must be a RelativeLayout, because bind casts it.
 */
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

public final class ZenvovelActivityAppOpenBinding {
  /**
   * The root stays private, and getRoot hands it out as a plain View.
   */
  private final RelativeLayout rootView;

  public final RelativeLayout adFrame;

  public final CardView buttonClose;

  public final ImageView imageArrow;

  public final ImageView imageIcon;

  public final ProgressBar progressBar;

  public final TextView textName;

  private ZenvovelActivityAppOpenBinding(RelativeLayout rootView, RelativeLayout adFrame,
      CardView buttonClose, ImageView imageArrow,
      ImageView imageIcon, ProgressBar progressBar,
      TextView textName) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.buttonClose = buttonClose;
    this.imageArrow = imageArrow;
    this.imageIcon = imageIcon;
    this.progressBar = progressBar;
    this.textName = textName;
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  public View getRoot() {
    return getRootView();
  }

  /**
   * This form has no parent, so it never attaches; passing a null parent with attachToParent true
   * to the other overload would fail at addView.
   */
  public static ZenvovelActivityAppOpenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZenvovelActivityAppOpenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false and the view is added by hand, so root is the layout's own
    // root, which bind expects, and not the parent.
    View root = inflater.inflate(R.layout.zenvovel_activity_app_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZenvovelActivityAppOpenBinding bind(View rootView) {
    int id;
    // A missing view leaves the labeled block with id still set to that view's id, so the code
    // after the block can name it; the views are checked in declaration order.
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

      // Reached only when all six views were found.
      return new ZenvovelActivityAppOpenBinding((RelativeLayout) rootView, adFrame, buttonClose,
          imageArrow, imageIcon, progressBar, textName);
    }
    // getResourceName turns the numeric id into its resource name for the message, and callers see
    // a NullPointerException when the layout lacks a view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
