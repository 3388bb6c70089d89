/*
 * A plain pair of a target object and an integer kind, both fixed at construction.
 */
package unnamed;

/** Holds the player whose track selection the dialog changes. */
public final class BoundAction {
    public final Object target;
    public final int kind;

    public BoundAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
