/*
 * Identifies a type by its constructor reference, arguments and nullability, and turns the
 * subclass's annotation source into Annotations. hashCode computes its value once and keeps it in
 * cachedHashCode. equals first requires the same nullability and then compares the two Kotlin
 * types under the default type-checking context.
 */
package unnamed;

import java.util.List;

public abstract class AbstractTypeKey implements Annotated, TypeMarker {
    // 0 means the hash has not been computed yet
    public int cachedHashCode;

    public abstract TypeScope getScope();

    public abstract ConstructorRef getConstructorRef();

    public abstract List getArguments();

    public abstract boolean isMarkedNullable();

    @Override
    public final Annotations getAnnotations() {
        return TypeAnnotationsJvmKt.toAnnotations(getAnnotationSource());
    }

    @Override
    public final int hashCode() {
        int iHashCode = this.cachedHashCode;
        if (iHashCode != 0) {
            return iHashCode;
        }
        // When RecursionGuard reports this key as already being hashed, the identity hash from
        // Object is used so the walk does not recurse into itself again.
        if (RecursionGuard.isRecursive(this)) {
            iHashCode = super.hashCode();
        } else {
            int i = getConstructorRef().hashCode() * 31;
            int i1 = (getArguments().hashCode() + i) * 31;
            // Example: a constructor hash c and an argument hash a give (c*31 + a)*31, plus 1 when
            // nullable, and int overflow wraps.
            iHashCode = (isMarkedNullable() ? 1 : 0) + i1;
        }
        this.cachedHashCode = iHashCode;
        return iHashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if ((obj instanceof AbstractTypeKey) && isMarkedNullable() == ((AbstractTypeKey) obj).isMarkedNullable()) {
                AbstractTypeKey other = (AbstractTypeKey) obj;
                TypeCheckingContext typeCheckingContext = TypeCheckingContext.defaultContext;
                if (TypeEqualityChecker.equalTypes(typeCheckingContext, getKotlinType(), other.getKotlinType())) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public abstract KotlinType getKotlinType();

    public abstract AnnotationSource getAnnotationSource();

    public abstract AbstractTypeKey substitute(TypeSubstitution typeSubstitution);
}
