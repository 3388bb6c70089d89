/*
 * Mutable holder for an outcome's name, weight and unique flag, with a toString that prints all
 * three.
 */
package unnamed;

public final class InAppMessageOutcome {
    public String name;
    public float weight;
    public boolean unique;

    @Override
    public final String toString() {
        return "OSInAppMessageOutcome{name='" + name + '\'' +
                ", weight=" + weight +
                ", unique=" + unique +
                '}';
    }
}
