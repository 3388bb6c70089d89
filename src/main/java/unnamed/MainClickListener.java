/*
 * Handles clicks on Main's controls; the kind given at construction picks the action. Language and
 * view-mode choices are written to AppPrefs and then Main is recreated so the new setting applies.
 * Players-per-screen choices are written and shown in the checked options without recreating Main.
 * The remaining kinds open the drawer, reload the selected tab, or start another screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calneza.player.UI.Activities.Main;
import com.calneza.player.UI.Activities.Subscriptions;

/**
 * Main's buttons: 0-2 language English / French / Arabic, 3-4 list / grid view, 5-8 players per screen 1-4,
 * 9 open the drawer, 10 refresh the tab, 11 subscribe, 12 search.
 */
public final class MainClickListener implements View.OnClickListener {
    public final Main main;
    public final int kind;

    public MainClickListener(Main main, int kind) {
        this.main = main;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Main main = this.main;
        AppPrefs prefs = main.preferences;
        switch (kind) {
            case 0:
                prefs.putInt(2, StringDecoder.decode(""));
                main.recreateActivity();
                return;
            case 1:
                prefs.putInt(3, StringDecoder.decode(""));
                main.recreateActivity();
                return;
            case 2:
                prefs.putInt(1, StringDecoder.decode(""));
                main.recreateActivity();
                return;
            case 3:
            case 4:
                // Kinds 3 and 4 share this branch: 3 stores true and 4 stores false, and the two
                // options are checked as opposites so exactly one stays selected.
                boolean listView = kind == 3;
                prefs.putBoolean(StringDecoder.decode(""), listView);
                main.listViewOption.setChecked(listView);
                main.gridViewOption.setChecked(!listView);
                main.recreateActivity();
                return;
            case 5:
            case 6:
            case 7:
            case 8:
                // Maps kinds 5 to 8 onto counts 1 to 4 (kind 7 gives 3). Each option is then
                // checked only when it equals that count.
                int players = kind - 4;
                prefs.putInt(players, StringDecoder.decode(""));
                main.onePlayerOption.setChecked(players == 1);
                main.twoPlayersOption.setChecked(players == 2);
                main.threePlayersOption.setChecked(players == 3);
                main.fourPlayersOption.setChecked(players == 4);
                return;
            case 9:
                main.drawerLayout.open();
                return;
            case 10:
                // Empties the shared channel list, then shows the fragment again for the tab that
                // is currently selected.
                ChannelListFragment.channelList.clear();
                FragmentSwitcher.show(main.tabLayout.getSelectedTabPosition(), main.getSupportFragmentManager());
                return;
            case 11:
                main.startActivity(new Intent(main, Subscriptions.class));
                return;
            default:
                // Every kind not matched above, 12 included, lands here.
                main.openMovies(0, "");
        }
    }
}
