/*
 * Starts Main's leftTimeBanner runnable on the shared main handler when the drawer opens and
 * removes it when the drawer closes; slide and state changes are ignored.
 */
package unnamed;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.calneza.player.UI.Activities.Main;

/** Main's drawer listener: the subscription countdown runs while the drawer is open. */
public final class DrawerStateListener implements DrawerLayout.DrawerListener {
    public final Main main;
    public final int kind;

    public DrawerStateListener(Main main, int kind) {
        this.main = main;
        this.kind = kind;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // Removing first stops a repeated open from queueing the runnable twice.
        AppUtils.mainHandler.removeCallbacks(main.leftTimeBanner);
        AppUtils.mainHandler.post(main.leftTimeBanner);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // Drops any pending run of the banner runnable while the drawer is shut.
        AppUtils.mainHandler.removeCallbacks(main.leftTimeBanner);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
