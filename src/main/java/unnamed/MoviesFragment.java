/*
 * ListTabFragment for the movies tab. It builds a HomeAdapter in mode 1 with this fragment as its
 * listener, replaces the adapter's items on each new list, and supplies the empty-state text.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.calneza.player.R;

import java.util.List;

/** Main's Movies tab: HomeAdapter's home_item grid (mode 1), which opens details, a channel or AllLists. */
public class MoviesFragment extends ListTabFragment implements HomeListener {

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new HomeAdapter(requireActivity(), this, 1);
    }

    @Override
    public void setAdapterItems(List list) {
        ((HomeAdapter) adapter).items = list;
    }

    @Override
    public int emptyTextId() {
        return R.string.no_movies;
    }
}
