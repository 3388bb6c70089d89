/*
 * Callback that receives the whole new item list after a change.
 */
package unnamed;

public interface ItemsListener {
    void onItemsChanged(java.util.ArrayList items);
}
