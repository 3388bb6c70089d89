/*
 * A package fragment whose integer kind decides only whether the constructor checks its arguments;
 * getSource reports the default source for every kind.
 */
package unnamed;

public final class PackageFragmentImpl extends PackageFragmentBase {
    public final int kind;

    public PackageFragmentImpl(ModuleDescriptor module, FqName fqName, int i) {
        super(module, fqName);
        this.kind = i;
        // Kind 1 skips the null checks, and for other kinds they run only after the superclass
        // constructor has already received the arguments.
        switch (i) {
            case 1:
                return;
            default:
                RuntimeChecks.checkNotNullParameter(module, "module");
                RuntimeChecks.checkNotNullParameter(fqName, "fqName");
                return;
        }
    }

    @Override
    public final ClassDescriptorSource getSource() {
        switch (this.kind) {
            case 0:
                return ClassDescriptorSources.DEFAULT;
            default:
                return ClassDescriptorSources.DEFAULT;
        }
    }
}
