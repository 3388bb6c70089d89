package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.calneza.player.R;

/** Applies the stored look of Main's tool bar: the app name, the bar and text colours, the name's visibility. */
public final class ConfigHelper {
    public final Activity activity;

    public ConfigHelper(Activity activity) {
        this.activity = activity;
    }

    public void applyConfig(String appName, String barColor, String textColor, boolean showAppName) {
        TextView name = activity.findViewById(R.attr.app_name);
        View bar = activity.findViewById(R.attr.toolBar);
        if (!appName.isEmpty()) {
            name.setText(appName);
        }
        try {
            bar.setBackgroundColor(Color.parseColor(barColor));
        } catch (IllegalArgumentException ignored) {
        }
        try {
            name.setTextColor(Color.parseColor(textColor));
        } catch (IllegalArgumentException ignored) {
        }
        name.setVisibility(showAppName ? View.VISIBLE : View.GONE);
    }
}
