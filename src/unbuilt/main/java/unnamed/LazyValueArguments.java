/*
 * Annotation descriptor whose value-argument map is computed lazily. The constructor wraps
 * ArgumentComputation.INSTANCE in a LazyValue that uses the context's locked storage.
 * getAllValueArguments reads that value through the delegated-property handle set up in the static
 * block.
 */
package unnamed;

import java.util.Map;

public final class LazyValueArguments extends LazyDescriptorBase
{
    public static final DelegatedProperty[] delegatedProperties;
    public final LazyValue valueArguments;
    
    static {
        // The reference gives the property name and its JVM getter signature, tying the handle to
        // getAllValueArguments.
        final PropertyRef propertyRef = new PropertyRef(LazyValueArguments.class, "allValueArguments", "getAllValueArguments()Ljava/util/Map;", 0);
        delegatedProperties = new DelegatedProperty[] { ReflectionBridge.factory.property(propertyRef) };
    }
    
    public LazyValueArguments(final AnnotationSource source, final ResolveContext c) {
        super(c, source, DescriptorKinds.DEFAULT);
        NullChecks.requireParameter(c, "c");
        final Storage storage = ((Components) c.components).storage;
        final ArgumentComputation computation = ArgumentComputation.INSTANCE;
        // The storage must be a LockedStorage; any other kind makes construction throw
        // ClassCastException.
        final LockedStorage lockedStorage = (LockedStorage) storage;
        this.valueArguments = new LazyValue(lockedStorage, computation);
    }
    
    @Override
    public final Map getAllValueArguments() {
        final DelegatedProperty property = LazyValueArguments.delegatedProperties[0];
        // The map is computed on first read through the LazyValue and returned on later reads.
        return (Map) CoroutineUtils.getValue(this.valueArguments, property);
    }
}
