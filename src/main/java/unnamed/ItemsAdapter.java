/*
 * Mirrors Main's TabLayout: the row count and each row's text come from its tabs at bind time, and
 * clicks act directly on the tab layout and the drawer. No copy of the tabs is kept, so a changed
 * tab set needs a data change notice before it shows here.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calneza.player.UI.Activities.Main;
import com.google.android.material.tabs.TabLayout;

/** The list in Main's drawer: one row per tab; a click selects that tab and closes the drawer. */
public final class ItemsAdapter extends RecyclerView.Adapter<ItemsAdapter.ItemHolder> {
    public final Main main;

    public ItemsAdapter(Main main) {
        this.main = main;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // getTabAt returns null past the tab count, so binding stays valid only while getItemCount
        // matches it.
        TabLayout.Tab tab = main.tabLayout.getTabAt(position);
        holder.title.setText(tab.getText());
        // The lambda captures this tab, so a rebound row always selects the tab it now shows.
        holder.itemView.setOnClickListener(v -> {
            main.tabLayout.selectTab(tab);
            main.drawerLayout.close();
        });
    }

    @Override
    public int getItemCount() {
        return main.tabLayout.getTabCount();
    }

    public static final class ItemHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public ItemHolder(View itemView) {
            super(itemView);
            // text1 is the single TextView in the platform simple_list_item_1 layout.
            this.title = itemView.findViewById(android.R.id.text1);
        }
    }
}
