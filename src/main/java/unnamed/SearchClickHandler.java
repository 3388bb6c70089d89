/*
 * mLists' search icon opens a text prompt; OK trims and lowercases the text. search rebuilds
 * lists.items from every tab, keeping items whose title field contains the text. It then points
 * the sub-list adapter at the result and shows or hides the sub-list.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.calneza.player.R;
import com.calneza.player.UI.Activities.mLists;

import java.util.Map;

/** mLists' search icon: asks for a text and shows the items of all tabs whose title holds it. */
public final class SearchClickHandler implements View.OnClickListener {
    public final int kind;
    public final mLists lists;
    public final AdManager ads;

    public SearchClickHandler(int kind, mLists lists, AdManager ads) {
        this.kind = kind;
        this.lists = lists;
        this.ads = ads;
    }

    @Override
    public void onClick(View view) {
        EditText input = new EditText(lists);
        new AlertDialog.Builder(lists)
                .setTitle(R.string.m_lists_search)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> search(input.getText().toString().trim().toLowerCase()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public void search(String query) {
        // Cleared first so each search replaces the previous result instead of adding to it.
        lists.items.clear();
        for (Object tab : lists.tabs) {
            // Each tab stores its items as a string that AppUtils.toList parses, with a decoded
            // default when the key is missing.
            for (Object item : AppUtils.toList(AppUtils.getStringOrDefault((Map) tab, StringDecoder.decode(""), StringDecoder.decode("")))) {
                // Both sides are lowercased, so matching ignores case; an empty query matches
                // every item, since every string contains the empty string.
                if (AppUtils.getStringOrDefault((Map) item, StringDecoder.decode(""), "").toLowerCase().contains(query)) {
                    lists.items.add(item);
                }
            }
        }
        lists.subAdapter.items = lists.items;
        // An empty result hides the sub-list rather than leaving an empty area.
        lists.subList.setVisibility(lists.items.isEmpty() ? View.GONE : View.VISIBLE);
        AppUtils.notifyAdapterChanged(lists.subList);
    }
}
