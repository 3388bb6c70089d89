/*
 * Builds a grid of video players when the fragment starts and tears it down when it stops.
 * onCreateView only makes an empty vertical container. onStart reads the server list from the host
 * activity's intent, takes the player count from a saved preference bounded to 1 to 4 and to the
 * number of servers, and lays the players out two to a row. onStop releases every player and
 * empties the grid, so each return to the screen builds a fresh set.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Frags' several-players screen: as many players as the "players per screen" setting of the drawer (1 to 4),
 * two to a row, each playing one server of the host's intent.
 */
public final class SecondaryFragment extends Fragment {
    /**
     * Filled in onStart and emptied in onStop, after each player has been released.
     */
    public final ArrayList<ExoPlayer> players = new ArrayList<>();
    public LinearLayout grid;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        grid = new LinearLayout(requireContext());
        grid.setOrientation(LinearLayout.VERTICAL);
        return grid;
    }

    @Override
    public void onStart() {
        super.onStart();
        Intent intent = requireActivity().getIntent();
        List servers = AppUtils.toRecordList(AppUtils.toJsonString(intent.getStringExtra(StringDecoder.decode(""))));
        // Bounded to 1..4: a stored 0 gives 1 and a stored 7 gives 4, and a missing value defaults
        // to 1.
        int count = Math.max(1, Math.min(4, new AppPrefs(requireContext()).getInt(StringDecoder.decode(""), 1)));
        // Then capped by the server count: 3 wanted with 2 servers gives 2, and an empty list
        // gives 0, so the loop is skipped and row is never used while still null.
        count = Math.min(count, servers.size());
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            // Even indexes open a new row, so with 3 players the first row holds indexes 0 and 1
            // and the second holds index 2 alone.
            if (i % 2 == 0) {
                row = new LinearLayout(requireContext());
                // A height of 0 with weight 1 makes the rows share the grid's height equally.
                grid.addView(row, new LinearLayout.LayoutParams(-1, 0, 1));
            }
            HashMap server = AppUtils.toMap(servers.get(i));
            ExoPlayer player = new ExoPlayer.Builder(requireContext()).build();
            player.setMediaItem(MediaItem.fromUri(AppUtils.getStringOrDefault(server, StringDecoder.decode(""), "")));
            PlayerView playerView = new PlayerView(requireContext());
            playerView.setPlayer(player);
            // A width of 0 with weight 1 splits a row's width among its players, so a lone player
            // fills its row.
            row.addView(playerView, new LinearLayout.LayoutParams(0, -1, 1));
            // Play-when-ready is set first, so playback starts as soon as prepare has loaded the
            // media.
            player.setPlayWhenReady(true);
            player.prepare();
            players.add(player);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        for (ExoPlayer player : players) player.release();
        players.clear();
        grid.removeAllViews();
    }
}
