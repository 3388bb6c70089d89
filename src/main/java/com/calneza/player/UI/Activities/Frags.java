/*
 * Inflates the frags layout, confirms that six views exist, and only then sets it as the content
 * and shows one fragment picked by an intent string extra. If a view is missing, the id of the
 * first missing one is turned into a resource name and thrown as a NullPointerException. An empty
 * or absent type finishes the activity. The branch that creates PlayerFragment or
 * SecondaryFragment also hides the toolbar and forces sensor landscape, and SecondaryFragment
 * swaps which placeholder is visible.
 */
package com.calneza.player.UI.Activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calneza.player.R;

import unnamed.AppInit;
import unnamed.AppUtils;
import unnamed.ContentFragment;
import unnamed.StringDecoder;
import unnamed.OptionsFragment;
import unnamed.PlayerFragment;
import unnamed.SecondaryFragment;
import unnamed.ViewClickDispatcher;
import unnamed.ViewFinder;

public class Frags extends BaseActivity {

    public ImageView back;
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInit.run();
        // Inflated with a null parent and kept detached until every lookup below succeeds.
        View rootView = getLayoutInflater().inflate(R.layout.frags, null, false);
        // id always holds the view currently being checked, so the error at the end names the
        // right resource; after every check passes it is left on fragment_placeholder as the
        // default container for replace.
        int id = R.attr.act_name;
        TextView titleView = (TextView) ViewFinder.find(id, rootView);
        if (titleView != null) {
            id = R.attr.back;
            ImageView backButton = (ImageView) ViewFinder.find(id, rootView);
            if (backButton != null) {
                id = R.attr.fragment_placeholder;
                View fragPlaceholder1 = ViewFinder.find(id, rootView);
                if (fragPlaceholder1 != null) {
                    View fragPlaceholder2 = ViewFinder.find(R.attr.fragment_placeholder_2, rootView);
                    if (fragPlaceholder2 != null) {
                        int missingId = R.attr.search;
                        if (ViewFinder.find(missingId, rootView) != null) {
                            missingId = R.attr.tool_bar;
                            View toolbar = ViewFinder.find(missingId, rootView);
                            if (toolbar != null) {
                                setContentView(rootView);
                                back = backButton;

                                titleView.setText(getIntent().hasExtra(StringDecoder.decode("")) ? getIntent().getStringExtra(StringDecoder.decode("")) : "");
                                String typeFragment = AppUtils.toJsonString(getIntent().hasExtra(StringDecoder.decode("")) ? getIntent().getStringExtra(StringDecoder.decode("")) : "");

                                FragmentManager manager = getSupportFragmentManager();
                                FragmentTransaction transaction = manager.beginTransaction();
                                // Any fragment already carrying the tag is removed in the same
                                // transaction before the new one is added.
                                Fragment existing = manager.findFragmentByTag(StringDecoder.decode(""));
                                Fragment fragment = null;
                                // Placeholder 1 is the default container; only the
                                // SecondaryFragment path flips the two.
                                fragPlaceholder2.setVisibility(View.GONE);
                                fragPlaceholder1.setVisibility(View.VISIBLE);

                                if (typeFragment == null || typeFragment.isEmpty()) {
                                    finish();
                                } else {
                                    // The first match creates OptionsFragment; a type matching
                                    // neither of the two values tested next gives ContentFragment
                                    // only for one further value and otherwise leaves fragment
                                    // null; matching either of those two values takes the
                                    // landscape branch.
                                    if (typeFragment.equalsIgnoreCase(StringDecoder.decode(""))) {
                                        fragment = new OptionsFragment();
                                    } else if (!typeFragment.equalsIgnoreCase(StringDecoder.decode("")) && !typeFragment.equalsIgnoreCase(StringDecoder.decode(""))) {
                                        if (typeFragment.equalsIgnoreCase(StringDecoder.decode(""))) {
                                            fragment = new ContentFragment();
                                        }
                                    } else {
                                        toolbar.setVisibility(View.GONE);
                                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                                        if (typeFragment.equalsIgnoreCase(StringDecoder.decode(""))) {
                                            fragment = new PlayerFragment();
                                        } else {
                                            fragPlaceholder2.setVisibility(View.VISIBLE);
                                            fragPlaceholder1.setVisibility(View.GONE);
                                            fragment = new SecondaryFragment();
                                            // Retargets replace to the second placeholder, which
                                            // is the container just made visible.
                                            id = R.attr.fragment_placeholder_2;
                                        }
                                    }
                                    // With no fragment chosen, nothing is committed and both
                                    // placeholders stay empty.
                                    if (fragment != null) {
                                        if (existing != null) {
                                            transaction.remove(existing);
                                        }
                                        // The tag is the same one looked up before, so a later
                                        // onCreate finds and removes this fragment.
                                        transaction.replace(id, fragment, StringDecoder.decode(""));
                                        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                                        transaction.commit();
                                    }
                                }
                                // The listener is attached even when finish was called above for a
                                // missing type.
                                back.setOnClickListener(new ViewClickDispatcher(this, 5));
                                // Returning here skips the missing-view error below, which is
                                // reached only when a lookup returned null.
                                return;
                            }
                        }
                        // Example: if tool_bar is missing, missingId is tool_bar and is copied
                        // into id, so the error names tool_bar.
                        id = missingId;
                    } else {
                        id = R.attr.fragment_placeholder_2;
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry name, which is appended to the error
        // message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("").concat(missingName));
    }
}
