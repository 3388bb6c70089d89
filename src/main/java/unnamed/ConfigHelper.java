/*
 * Sets Main's toolbar background, app-name text colour and tab indicator colour from colour
 * strings, skipping any that are empty, and then shows or hides the name.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.calneza.player.R;
import com.google.android.material.tabs.TabLayout;

/** Applies the stored look of Main's top: the bar, app name and tab indicator colours and the name's visibility. */
public final class ConfigHelper {
    public final Activity activity;

    public ConfigHelper(Activity activity) {
        this.activity = activity;
    }

    public void applyConfig(String barColor, String textColor, String tabColor, boolean showAppName) {
        TextView name = activity.findViewById(R.attr.app_name);
        // One try covers all three colours, so a malformed string such as "red1" makes parseColor
        // throw and stops the rest. For example, a bad bar colour leaves the text and tab colours
        // unapplied.
        try {
            if (!barColor.isEmpty()) {
                activity.findViewById(R.attr.toolBar).setBackgroundColor(Color.parseColor(barColor));
            }
            if (!textColor.isEmpty()) {
                name.setTextColor(Color.parseColor(textColor));
            }
            if (!tabColor.isEmpty()) {
                ((TabLayout) activity.findViewById(R.attr.main_tab)).setSelectedTabIndicatorColor(Color.parseColor(tabColor));
            }
        } catch (IllegalArgumentException ignored) {
        }
        // Outside the try, so visibility is still applied after a parse failure.
        name.setVisibility(showAppName ? View.VISIBLE : View.GONE);
    }
}
