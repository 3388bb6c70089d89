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
    public static final ImmutableList<Integer> TRACK_TYPES = ImmutableList.of(2);

    public final SparseArray tabStates;
    public final ArrayList trackTypes = new ArrayList();
    public DialogInterface.OnDismissListener dismissListener;
    public DialogApplyAction selectionHelper;

    public TrackSelectionDialog() {
        tabStates = new SparseArray();
        setRetainInstance(true);
    }

    public static void populateState(final TrackSelectionParameters parameters, final TrackSelectionDialog dialog, final BoundAction callback) {
        SparseArray tabStates = dialog.tabStates;

        final TrackSelectionParameters.Builder builder = parameters.buildUpon();
        for (int i = 0; i < TRACK_TYPES.size(); i++) {
            int trackType = (Integer) TRACK_TYPES.get(i);

            TrackTabFragment tabFragment = (TrackTabFragment) tabStates.get(trackType);
            boolean selected = tabFragment != null && tabFragment.selected;

            builder.setTrackTypeDisabled(trackType, selected);
            builder.clearOverridesOfType(trackType);

            final TrackTabFragment trackTabFragment = (TrackTabFragment) tabStates.get(trackType);
            Collection overrides = (trackTabFragment == null ? Collections.EMPTY_MAP : trackTabFragment.overrides).values();

            for (Iterator iterator = overrides.iterator(); iterator.hasNext();) {
                TrackSelectionOverride override = (TrackSelectionOverride) iterator.next();
                builder.addOverride(override);
            }
        }

        final TrackSelectionParameters parameters1 = builder.build();
        final Player redirectPlayer = (Player) callback.target;
        final Player rendererState = redirectPlayer;
        rendererState.setTrackSelectionParameters(parameters1);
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
        Player redirectPlayer = player;
        Tracks redirectDirectories = redirectPlayer.getCurrentTracks();

        ImmutableList<Integer> trackTypes = TRACK_TYPES;
        TrackSelectionParameters trackSelectionParameters = redirectPlayer.getTrackSelectionParameters();

        BoundAction notificationParser = new BoundAction(redirectPlayer, 12);
        TrackSelectionDialog trackSelectionDialogFragment = new TrackSelectionDialog();

        trackSelectionDialogFragment.selectionHelper = new DialogApplyAction(
                trackSelectionParameters,
                trackSelectionDialogFragment,
                notificationParser,
                1
        );
        trackSelectionDialogFragment.dismissListener = onDismissListener;

        for (int i = 0; i < trackTypes.size(); ++i) {

            int trackType = ((Integer) trackTypes.get(i)).intValue();
            ArrayList trackGroupInfos = new ArrayList();

            UnmodifiableListIterator<Tracks.Group> iterator = redirectDirectories.getGroups().listIterator(0);
            while (iterator.hasNext()) {
                Tracks.Group trackGroupInfo = iterator.next();
                if (trackGroupInfo.getType() == trackType) {
                    trackGroupInfos.add(trackGroupInfo);
                }
            }

            if (!trackGroupInfos.isEmpty()) {
                TrackTabFragment trackTabFragment = new TrackTabFragment();

                boolean selected = trackSelectionParameters.disabledTrackTypes.contains(trackType);
                ImmutableMap disabledTrackTypes = trackSelectionParameters.overrides;

                trackTabFragment.tracks = trackGroupInfos;
                trackTabFragment.selected = selected;
                trackTabFragment.overrides = new HashMap(TrackSelectionView.filterOverrides(disabledTrackTypes, trackGroupInfos, false));

                trackSelectionDialogFragment.tabStates.put(trackType, trackTabFragment);
                trackSelectionDialogFragment.trackTypes.add(trackType);
            }
        }

        return trackSelectionDialogFragment;
    }

    /** Returns whether a track selection dialog will have content to display if initialized. */
    public static boolean hasSupportedTrack(Player player) {
        Player redirectPlayer = player;
        Tracks redirectDirectories = redirectPlayer.getCurrentTracks();

        UnmodifiableListIterator<Tracks.Group> iterator = redirectDirectories.getGroups().listIterator(0);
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
        AppCompatDialog notifictaion = new AppCompatDialog(requireActivity(), R.style.TrackSelectionDialogThemeOverlay);
        return notifictaion;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.track_selection_dialog, container, false);
        TabLayout tabLayout = (TabLayout) dialogView.findViewById(R.attr.track_selection_dialog_tab_layout);
        ViewPager viewPager = (ViewPager) dialogView.findViewById(com.calneza.player.R.attr.track_selection_dialog_view_pager);
        Button cancelButton = (Button) dialogView.findViewById(com.calneza.player.R.attr.track_selection_dialog_cancel_button);
        Button okButton = (Button) dialogView.findViewById(com.calneza.player.R.attr.track_selection_dialog_ok_button);

        // Set up the view pager. 
        viewPager.setAdapter(new TrackTabPagerAdapter(this, getChildFragmentManager()));

        tabLayout.setupWithViewPager(viewPager);

        // Set up the buttons. 
        cancelButton.setOnClickListener(new DialogButtonClickListener(this, 0));
        okButton.setOnClickListener(new DialogButtonClickListener(this, 1));

        dialogView.setBackgroundColor(0);
        return dialogView;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        dismissListener.onDismiss(dialogInterface);
    }

    public static final class TrackTabFragment extends Fragment implements TrackSelectionView.TrackSelectionListener {
        public ArrayList tracks;
        public Map overrides;
        public boolean selected;

        public TrackTabFragment() {
            setRetainInstance(true);
        }

        /* Applies white text and the app font to every text view under the given view. */
        public final void applyTypefaceRecursively(View view) {
            try {
                if (view instanceof ViewGroup) {
                    ViewGroup viewManager = (ViewGroup) view;
                    for (int itemIdx = 0; itemIdx < viewManager.getChildCount(); itemIdx++) {
                        applyTypefaceRecursively(viewManager.getChildAt(itemIdx));
                    }
                } else if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    textView.setTextColor(Color.WHITE);
                    textView.setTypeface(Typeface.createFromAsset(requireActivity().getAssets(), StringDecoder.decode("")));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.exo_track_selection_dialog, container, false);
            TrackSelectionView trackSelectionView = (TrackSelectionView) rootView.findViewById(com.calneza.player.R.id.exo_track_selection_view);
            trackSelectionView.setShowDisableOption(true);
            trackSelectionView.setAllowMultipleOverrides(false);
            trackSelectionView.setAllowAdaptiveSelections(false);

            final ArrayList tracks = this.tracks;
            final boolean isDisabled = selected;
            final Map overrides = this.overrides;
            trackSelectionView.init(tracks, isDisabled, overrides, null, this);
            applyTypefaceRecursively(trackSelectionView);
            return rootView;
        }

        @Override
        public final void onTrackSelectionChanged(boolean isDisabled, Map overrides) {
            this.selected = isDisabled;
            this.overrides = overrides;
        }
    }
}
