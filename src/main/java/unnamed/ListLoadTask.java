/*
 * Produces an untyped list of items each time load is called.
 */
package unnamed;

import java.util.ArrayList;

public interface ListLoadTask {
    ArrayList load();
}
