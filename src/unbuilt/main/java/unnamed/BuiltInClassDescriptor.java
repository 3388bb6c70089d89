/*
 * Describes an annotation whose class is a built-in: it carries the qualified name and argument
 * map, and reports no source element. The annotation's type is not computed in the constructor. A
 * LazyInitializer tagged 4 over this descriptor supplies it when getType is called.
 */
package unnamed;

import java.util.Map;

public final class BuiltInClassDescriptor implements AnnotationDescriptor
{
    public final BuiltInsProvider builtIns;
    public final QualifiedName fqName;
    public final Map annotations;
    public final Object lazyType;

    public BuiltInClassDescriptor(BuiltInsProvider builtIns, QualifiedName fqName, Map annotations)
    {
        NullChecks.checkNotNullParameter(builtIns, "builtIns");
        NullChecks.checkNotNullParameter(fqName, "fqName");
        this.builtIns = builtIns;
        this.fqName = fqName;
        this.annotations = annotations;
        this.lazyType = FileLocator.lazy(LazyMode.PUBLICATION, new LazyInitializer(this, 4));
    }

    @Override
    public final TemplateValidator getSource() {
        return TemplateValidator.NO_SOURCE;
    }

    @Override
    public final Map getAnnotations() {
        return this.annotations;
    }

    @Override
    public final QualifiedName getFqName() {
        return this.fqName;
    }

    @Override
    public final TypeRef getType() {
        // The non-null check runs before the cast, so a null lazy result fails with a named error
        // instead of surfacing later.
        Object value = ((LazyValue) this.lazyType).getValue();
        NullChecks.checkNotNullExpressionValue(value, "getValue(...)");
        return (TypeRef) value;
    }
}
