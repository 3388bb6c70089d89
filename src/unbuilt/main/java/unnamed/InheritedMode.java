/*
 * Defines one non-abstract enum-like constant named "inherited", created once in the static
 * initializer.
 */
package unnamed;

public final class InheritedMode extends EnumBase {
    public static final InheritedMode INHERITED;

    public InheritedMode(String name, boolean isAbstract) {
        super(name, isAbstract);
    }

    static {
        INHERITED = new InheritedMode("inherited", false);
    }
}
