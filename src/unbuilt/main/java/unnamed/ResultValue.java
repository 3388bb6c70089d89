package unnamed;

/**
 * Holds one ScaleTransition; the constructor accepts it without a null check.
 */
public final class ResultValue extends TransitionTemplate {
    public final ScaleTransition value;

    public ResultValue(ScaleTransition constructorRef) {
        this.value = constructorRef;
    }
}
