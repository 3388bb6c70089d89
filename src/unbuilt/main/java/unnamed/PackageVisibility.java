/*
 * Package visibility level. compareWith gives 0 against itself, 1 against the private and
 * private-to-this levels, and -1 against any other level. normalize maps it to
 * ProtectedVisibility.INSTANCE, and its display name marks it as public package-only.
 */
package unnamed;

public final class PackageVisibility extends EnumBase {

    public static final PackageVisibility PACKAGE = new PackageVisibility("package", false);

    @Override
    public final EnumBase normalize() {
        return ProtectedVisibility.INSTANCE;
    }

    @Override
    public final Integer compareWith(EnumBase visibility) {
        Checks.checkNotNull(visibility, "visibility");
        int result;

        if (this == visibility) {
            result = 0;
        } else {
            result = visibility != PrivateVisibility.INSTANCE && visibility != PrivateToThisVisibility.INSTANCE ? -1 : 1;
        }

        return result;
    }

    @Override
    public final String displayName() {
        return "public/*package*/";
    }

    public PackageVisibility(String name, boolean isPublicAPI) {
        super(name, isPublicAPI);
    }
}
