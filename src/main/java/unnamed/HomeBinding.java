/*
 * Plain holder for the home layout's views, filled once by its constructor and fixed afterwards
 * because every field is final.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.tabs.TabLayout;

/** The views of the home layout that Main uses. */
public final class HomeBinding {
    public final DrawerLayout root;
    public final LinearLayout mainDrawer;
    public final ImageView openDrawerButton;
    public final DrawerLayout drawerLayout;
    public final ImageView searchButton;
    public final TabLayout tabLayout;
    public final ImageView refreshButton;

    /**
     * Arguments are stored as given, with no null checks, so callers must pass the views in
     * exactly this order.
     */
    public HomeBinding(DrawerLayout root, LinearLayout mainDrawer, ImageView openDrawerButton,
                       DrawerLayout drawerLayout, ImageView searchButton, TabLayout tabLayout,
                       ImageView refreshButton) {
        this.root = root;
        this.mainDrawer = mainDrawer;
        this.openDrawerButton = openDrawerButton;
        this.drawerLayout = drawerLayout;
        this.searchButton = searchButton;
        this.tabLayout = tabLayout;
        this.refreshButton = refreshButton;
    }
}
