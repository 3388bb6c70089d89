/*
 * Pairs a required store serializer with a configuration action and always uses
 * SharedLambdas.DEFAULT_OPTIONS as options. REGISTRY and LOCK are static and shared by every
 * instance.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class SerializerHolder {

    public final StoreSerializer serializer;
    public final FunctionInvoker options;
    public final VoidAction configuration;
    /**
     * A LinkedHashSet keeps insertion order and drops duplicates.
     */
    public static final LinkedHashSet REGISTRY = new LinkedHashSet();
    public static final Object LOCK = new Object();

    public SerializerHolder(
            StoreSerializer serializer, VoidAction configuration) {
        SharedLambdas defaultOptions = SharedLambdas.DEFAULT_OPTIONS;
        Checks.checkNotNull(serializer, "serializer");
        this.serializer = serializer;
        this.options = defaultOptions;
        this.configuration = configuration;
    }
}
