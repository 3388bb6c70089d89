package unnamed;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * kind is fixed by the constructor used and only picks the label passed to
 * Intrinsics.checkNotNullParameter.
 */
public final class KotlinTypeRefinerFunction implements FunctionInvoker {
    public final int kind;
    public final ConstructorRef delegate;

    public final List arguments;

    /**
     * Only the constructor ref and the list are kept; the other arguments are ignored.
     */
    public KotlinTypeRefinerFunction(AnnotationSource annotationSource, ConstructorRef constructorRef, List list, boolean flag) {
        kind = 0;
        this.delegate = constructorRef;
        this.arguments = list;
    }

    public KotlinTypeRefinerFunction(ClassDescriptorSource descriptorSource, AnnotationSource annotationSource, ConstructorRef duplicateConstructorRef, List list, boolean flag) {
        kind = 1;
        delegate = duplicateConstructorRef;
        arguments = list;
    }

    /**
     * The argument must be a TypeSubstitution; it goes only to Intrinsics.checkNotNullParameter,
     * then delegate.compute() runs and null is returned.
     */
    @Override
    public final Object invoke(Object object) {
        switch (kind) {
            case 0 -> {
                TypeSubstitution substitution = (TypeSubstitution) object;
                Intrinsics.checkNotNullParameter(substitution, "refiner");
                delegate.compute();
                return null;
            }
            default -> {
                TypeSubstitution substitution = (TypeSubstitution) object;
                Intrinsics.checkNotNullParameter(substitution, "kotlinTypeRefiner");
                delegate.compute();
                return null;
            }
        }
    }
}
