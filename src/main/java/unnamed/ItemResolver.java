/*
 * Produces an untyped list of items each time resolve is called.
 */
package unnamed;

import java.util.ArrayList;

public interface ItemResolver {
    ArrayList resolve();
}
