/*
 * Maps a tab position to a fresh fragment, using the id of the tab stored at that position in the
 * static tabs list, then replaces the placeholder's content with it.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.calneza.player.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts the fragment of Main's tab at a position into the placeholder, by the tab's id (Home, Channels, Matches,
 * Movies, Series): Main's tabs, as it built them (Home only when its preference is on).
 */
public final class FragmentSwitcher {
    /**
     * Must hold one entry per tab, in tab order, before show runs; a position past its end throws
     * IndexOutOfBoundsException.
     */
    public static List<MainTab> tabs = new ArrayList<>();

    private FragmentSwitcher() {
    }

    public static void show(int position, FragmentManager manager) {
        Fragment fragment;
        switch (tabs.get(position).id) {
            case 0:
                fragment = new HomeFragment();
                break;
            case 1:
                fragment = new ChannelListFragment();
                break;
            case 2:
                fragment = new MatchesFragment();
                break;
            case 3:
                fragment = new MoviesFragment();
                break;
            // Any id other than 0 to 3 opens SeriesFragment.
            default:
                fragment = new SeriesFragment();
                break;
        }
        // A new fragment instance is made on every call, so reselecting a tab loads it anew;
        // commit applies the transaction asynchronously.
        manager.beginTransaction().replace(R.attr.fragment_placeholder, fragment).commit();
    }
}
