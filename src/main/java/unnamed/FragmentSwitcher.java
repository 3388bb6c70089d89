package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.calneza.player.R;

/** Puts the fragment of a Main tab (by its id: Home, Channels, Matches, Movies, Series) into the placeholder. */
public final class FragmentSwitcher {
    private FragmentSwitcher() {
    }

    public static void show(int tabId, FragmentManager manager) {
        Fragment fragment;
        switch (tabId) {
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
            default:
                fragment = new SeriesFragment();
                break;
        }
        manager.beginTransaction().replace(R.attr.fragment_placeholder, fragment).commit();
    }
}
