/*
 * A single-method callback that receives a list of items.
 */
package unnamed;

import java.util.List;

public interface SummaryListener {
    void onItems(List items);
}
