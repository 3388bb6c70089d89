/*
 * Reuses the Movies grid unchanged and only swaps the text shown when the list is empty.
 */
package unnamed;

import com.calneza.player.R;

/** Main's Series tab: the Movies tab's grid (HomeAdapter mode 1) with its own empty text. */
public class SeriesFragment extends MoviesFragment {

    @Override
    public int emptyTextId() {
        return R.string.no_series;
    }
}
