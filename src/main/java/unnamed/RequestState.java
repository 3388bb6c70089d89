/*
 * Process-wide singleton holding one mutable string that starts empty.
 */
package unnamed;

/** The last resolved link's cached value. */
public final class RequestState {
    private static final RequestState INSTANCE = new RequestState();
    public String cachedValue = "";

    public static RequestState getInstance() {
        return INSTANCE;
    }
}
