/*
 * Shows the fragment for the selected tab's position through FragmentSwitcher and Main's fragment
 * manager.
 */
package unnamed;

import com.calneza.player.UI.Activities.Main;
import com.google.android.material.tabs.TabLayout;

/** Main's tab listener: a selected tab shows its fragment. */
public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final Main main;
    public final int kind;

    public TabSelectionListener(Main main, int kind) {
        this.main = main;
        this.kind = kind;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        FragmentSwitcher.show(tab.getPosition(), main.getSupportFragmentManager());
    }

    /**
     * Unselecting and reselecting do nothing, so tapping the current tab again does not reload it.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
