/*
 * A TransitionTemplate subtype whose final field cannot be reassigned after construction.
 */
package unnamed;

/**
 * Holds one ScaleTransition; the constructor accepts it without a null check.
 */
public final class ScaleTransitionTemplate extends TransitionTemplate {
    public final ScaleTransition value;

    public ScaleTransitionTemplate(ScaleTransition transition) {
        this.value = transition;
    }
}
