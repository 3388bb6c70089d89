/*
 * Callbacks that hand over a new item list and report a filter string that was applied.
 */
package unnamed;

import java.util.List;

public interface ChannelListListener {
    void setItems(List<?> list);

    void onFilterApplied(String filter);
}
