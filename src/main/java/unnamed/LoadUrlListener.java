/*
 * Callback that receives a resolved URL together with the parameters to load it with.
 */
package unnamed;

public interface LoadUrlListener {
    void onLoadUrl(String url, java.util.Map params);
}
