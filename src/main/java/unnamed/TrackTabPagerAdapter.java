/*
 * Pages one fragment per entry of the dialog's trackTypes list, and getCount follows that list's
 * size. getItem maps a position to a track type, then looks up the fragment stored under that type
 * in tabStates. Both collections must stay in step: a type with no stored fragment gives null, and
 * the pager fails on it.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.calneza.player.R;

/** One tab of the track dialog per track type that has tracks. */
@SuppressWarnings("deprecation")
public final class TrackTabPagerAdapter extends FragmentPagerAdapter {
    public final TrackSelectionDialog dialog;

    public TrackTabPagerAdapter(TrackSelectionDialog dialog, FragmentManager fragmentManager) {
        // With this behaviour only the visible page's fragment is resumed; the other pages stop at
        // started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.dialog = dialog;
    }

    @Override
    public Fragment getItem(int position) {
        // The collections are raw, hence the casts; e.g. trackTypes [2, 1] at position 1 gives
        // type 1, and the fragment is tabStates.get(1).
        return (Fragment) dialog.tabStates.get((Integer) dialog.trackTypes.get(position));
    }

    @Override
    public int getCount() {
        return dialog.trackTypes.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return dialog.getResources().getString(R.string.track_selection_title_video);
    }
}
