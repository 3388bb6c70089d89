/*
 * Binds the adFrame and buttonClose views of the zenvovel_activity_fullscreen layout into final
 * fields. inflate inflates without attaching, adds the root to the parent only when asked, and
 * calls bind, which builds the binding or throws, naming the missing id. The root must be a
 * RelativeLayout, because bind casts it.
 */
package com.zenvovel.ads.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.zenvovel.ads.core.R;

import unnamed.ViewLookup;

public final class ZenvovelActivityFullscreenBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout adFrame;

  public final FrameLayout buttonClose;

  private ZenvovelActivityFullscreenBinding(RelativeLayout rootView, RelativeLayout adFrame,
      FrameLayout buttonClose) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.buttonClose = buttonClose;
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  public View getRoot() {
    return getRootView();
  }

  public static ZenvovelActivityFullscreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZenvovelActivityFullscreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so the view returned is the layout root that bind casts,
    // never the parent.
    View root = inflater.inflate(R.layout.zenvovel_activity_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZenvovelActivityFullscreenBinding bind(View rootView) {
    int id;
    // A null lookup leaves this block with id naming the missing view; buttonClose is only looked
    // up after adFrame is found.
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

      return new ZenvovelActivityFullscreenBinding((RelativeLayout) rootView, adFrame, buttonClose);
    }
    // The resource name of the first missing id goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
