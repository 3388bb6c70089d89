/*
 * Lets the user change a Player's track selection for the types in TRACK_TYPES, which holds only
 * video. create takes a snapshot of the player's current tracks and parameters and builds one
 * TrackTabFragment for each type that has groups. Each tab is stored in tabStates by track type
 * and listed in trackTypes in TRACK_TYPES order. Each tab's TrackSelectionView reports edits
 * through onTrackSelectionChanged, which overwrites the tab's selected flag and overrides.
 * populateState turns that tab state into new parameters and sets them on the player held by a
 * BoundAction. Both fragments retain their instances because this state lives only in fields.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.ui.TrackSelectionView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.UnmodifiableListIterator;
import com.calneza.player.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A dialog for selecting tracks.
 */
public final class TrackSelectionDialog extends DialogFragment {

    /** Track types supported for selection by the dialog. */
    public static final ImmutableList<Integer> TRACK_TYPES = ImmutableList.of(C.TRACK_TYPE_VIDEO);

    /**
     * Keyed by track type; only types that had at least one group in create get an entry.
     */
    public final SparseArray tabStates;
    /**
     * Track types in tab order: TRACK_TYPES filtered to the types that have groups.
     */
    public final ArrayList trackTypes = new ArrayList();
    public DialogInterface.OnDismissListener dismissListener;
    /**
     * Built once in create from the parameters read at that time, this dialog and the player-bound
     * action.
     */
    public DialogApplyAction selectionHelper;

    public TrackSelectionDialog() {
        tabStates = new SparseArray();
        // Retaining keeps tabStates and the listeners, none of which are written to a Bundle,
        // across activity recreation.
        setRetainInstance(true);
    }

    public static void populateState(final TrackSelectionParameters parameters, final TrackSelectionDialog dialog, final BoundAction callback) {
        SparseArray tabStates = dialog.tabStates;

        // Starts from the given parameters, so settings for track types outside TRACK_TYPES stay
        // as they were.
        final TrackSelectionParameters.Builder builder = parameters.buildUpon();
        for (int i = 0; i < TRACK_TYPES.size(); i++) {
            int trackType = TRACK_TYPES.get(i);

            TrackTabFragment tabFragment = (TrackTabFragment) tabStates.get(trackType);
            // selected holds the tab's disabled flag from onTrackSelectionChanged; a missing tab
            // counts as not disabled, so its type is re-enabled.
            boolean selected = tabFragment != null && tabFragment.selected;

            builder.setTrackTypeDisabled(trackType, selected);
            // Clearing first makes the tab's overrides replace the earlier ones rather than add to
            // them; with no tab, the type ends up with no overrides.
            builder.clearOverridesOfType(trackType);

            Collection overrides = (tabFragment == null ? Collections.EMPTY_MAP : tabFragment.overrides).values();

            // Each override is added as is; the tab's view allows only one override, since
            // multiple overrides are turned off there.
            for (Iterator iterator = overrides.iterator(); iterator.hasNext();) {
                TrackSelectionOverride override = (TrackSelectionOverride) iterator.next();
                builder.addOverride(override);
            }
        }

        ((Player) callback.target).setTrackSelectionParameters(builder.build());
    }

    /**
     * Creates a dialog for a given {@link Player}, whose current {@link TrackSelectionParameters} are
     * shown and modified.
     *
     * @param player The {@link Player}; must be a {@link Player}.
     * @param onDismissListener A {@link DialogInterface.OnDismissListener} to call when the dialog is
     *     dismissed.
     * @return A dialog for selecting tracks.
     */
    public static TrackSelectionDialog create(final Player player, final DialogInterface.OnDismissListener onDismissListener) {
        // Tracks and parameters are read once here, so later changes on the player are not seen by
        // the dialog.
        Tracks tracks = player.getCurrentTracks();

        ImmutableList<Integer> trackTypes = TRACK_TYPES;
        TrackSelectionParameters trackSelectionParameters = player.getTrackSelectionParameters();

        // BoundAction wraps the player with code 12; populateState casts its target back to
        // Player.
        BoundAction action = new BoundAction(player, 12);
        TrackSelectionDialog dialog = new TrackSelectionDialog();

        dialog.selectionHelper = new DialogApplyAction(
                trackSelectionParameters,
                dialog,
                action,
                1
        );
        dialog.dismissListener = onDismissListener;

        for (int i = 0; i < trackTypes.size(); ++i) {

            int trackType = trackTypes.get(i);
            ArrayList trackGroupInfos = new ArrayList();

            // Collects every group of this type; for example, two video groups give one tab that
            // lists both.
            UnmodifiableListIterator<Tracks.Group> iterator = tracks.getGroups().listIterator(0);
            while (iterator.hasNext()) {
                Tracks.Group trackGroupInfo = iterator.next();
                if (trackGroupInfo.getType() == trackType) {
                    trackGroupInfos.add(trackGroupInfo);
                }
            }

            // Types with no groups get neither a tab nor a trackTypes entry, so populateState
            // later finds null for them.
            if (!trackGroupInfos.isEmpty()) {
                TrackTabFragment trackTabFragment = new TrackTabFragment();

                // The tab's selected flag starts as whether this type is disabled in the current
                // parameters.
                boolean selected = trackSelectionParameters.disabledTrackTypes.contains(trackType);
                ImmutableMap overrides = trackSelectionParameters.overrides;

                trackTabFragment.tracks = trackGroupInfos;
                trackTabFragment.selected = selected;
                // filterOverrides keeps only the overrides for the collected groups, and with
                // false it keeps at most one; the HashMap copy gives the tab a mutable map.
                trackTabFragment.overrides = new HashMap(TrackSelectionView.filterOverrides(overrides, trackGroupInfos, false));

                dialog.tabStates.put(trackType, trackTabFragment);
                dialog.trackTypes.add(trackType);
            }
        }

        return dialog;
    }

    /** Returns whether a track selection dialog will have content to display if initialized. */
    public static boolean hasSupportedTrack(Player player) {
        // Returns true at the first group whose type is in TRACK_TYPES and false when there are no
        // groups, so it is true exactly when create would build at least one tab from the same
        // tracks.
        Tracks tracks = player.getCurrentTracks();

        UnmodifiableListIterator<Tracks.Group> iterator = tracks.getGroups().listIterator(0);
        while (iterator.hasNext()) {
            Tracks.Group trackGroupInfo = iterator.next();
            int trackType = trackGroupInfo.getType();

            if (TRACK_TYPES.contains(trackType)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AppCompatDialog(requireActivity(), R.style.TrackSelectionDialogThemeOverlay);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.track_selection_dialog, container, false);
        TabLayout tabLayout = dialogView.findViewById(R.attr.track_selection_dialog_tab_layout);
        ViewPager viewPager = dialogView.findViewById(R.attr.track_selection_dialog_view_pager);
        Button cancelButton = dialogView.findViewById(R.attr.track_selection_dialog_cancel_button);
        Button okButton = dialogView.findViewById(R.attr.track_selection_dialog_ok_button);

        // Set up the view pager. 
        viewPager.setAdapter(new TrackTabPagerAdapter(this, getChildFragmentManager()));

        // The tab titles come from the pager adapter, so the adapter must be set before
        // setupWithViewPager.
        tabLayout.setupWithViewPager(viewPager);

        // Set up the buttons. 
        cancelButton.setOnClickListener(new DialogButtonClickListener(this, 0));
        // Both buttons share DialogButtonClickListener and are told apart by 0 for cancel and 1
        // for OK.
        okButton.setOnClickListener(new DialogButtonClickListener(this, 1));

        // Color 0 is fully transparent, so only the dialog theme's window background shows.
        dialogView.setBackgroundColor(0);
        return dialogView;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Forwards to the listener given to create, after the fragment's own dismiss handling.
        dismissListener.onDismiss(dialogInterface);
    }

    /**
     * Holds one track type's groups and edit state; the dialog reads selected and overrides after
     * editing.
     */
    public static final class TrackTabFragment extends Fragment implements TrackSelectionView.TrackSelectionListener {
        public ArrayList tracks;
        public Map overrides;
        public boolean selected;

        public TrackTabFragment() {
            setRetainInstance(true);
        }

        /* Applies white text and the app font to every text view under the given view. */
        public final void applyTypefaceRecursively(View view) {
            // Each recursive call has its own try, so a failure on one text view skips only that
            // view and its siblings are still styled.
            try {
                if (view instanceof ViewGroup) {
                    ViewGroup group = (ViewGroup) view;
                    for (int i = 0; i < group.getChildCount(); i++) {
                        applyTypefaceRecursively(group.getChildAt(i));
                    }
                } else if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    textView.setTextColor(Color.WHITE);
                    // A new Typeface is created from the asset for every text view reached.
                    textView.setTypeface(Typeface.createFromAsset(requireActivity().getAssets(), StringDecoder.decode("")));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.exo_track_selection_dialog, container, false);
            TrackSelectionView trackSelectionView = rootView.findViewById(R.id.exo_track_selection_view);
            trackSelectionView.setShowDisableOption(true);
            trackSelectionView.setAllowMultipleOverrides(false);
            trackSelectionView.setAllowAdaptiveSelections(false);

            final ArrayList tracks = this.tracks;
            final boolean isDisabled = selected;
            final Map overrides = this.overrides;
            // A null comparator keeps the view's default track order, and this fragment receives
            // edits as the listener.
            trackSelectionView.init(tracks, isDisabled, overrides, null, this);
            // Styling runs after init so that the text views init creates are included.
            applyTypefaceRecursively(trackSelectionView);
            return rootView;
        }

        @Override
        public final void onTrackSelectionChanged(boolean isDisabled, Map overrides) {
            // selected stores the disabled state, and the new map replaces the old one rather than
            // merging with it.
            this.selected = isDisabled;
            this.overrides = overrides;
        }
    }
}
