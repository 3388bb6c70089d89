/*
 * Describes an annotation by its class name and argument map, with equality and hashing by value
 * so equal descriptors can serve as map or set keys.
 */
package unnamed;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class AnnotationDescriptor {
    public final String className;
    public final Map values;

    public AnnotationDescriptor(String str, Map map) {
        // A null class name is rejected at construction.
        Intrinsics.checkNotNull(str, "className");
        this.className = str;
        this.values = map;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof AnnotationDescriptor) {
            AnnotationDescriptor other = (AnnotationDescriptor) obj;
            if (Intrinsics.areEqual(this.className, other.className) && Intrinsics.areEqual(this.values, other.values)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal descriptors always hash alike.
        return this.values.hashCode() + (this.className.hashCode() * 31);
    }

    @Override
    public final String toString() {
        String arguments;
        // Joins the map's entries with ArgumentFormatter.ENTRY_FORMAT, and the result is wrapped
        // as @className(...).
        arguments = CollectionUtils.joinToString((Iterable) MapUtils.toList(this.values), null, null, null, ArgumentFormatter.ENTRY_FORMAT, 31);
        return "@" + this.className + "(" + arguments + ")";
    }
}
