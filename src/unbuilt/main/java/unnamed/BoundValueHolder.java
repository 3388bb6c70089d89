/*
 * Wraps an ExpressionConfig as an ExpressionBase, held in a final field.
 */
package unnamed;

public final class BoundValueHolder extends ExpressionBase {
    public final ExpressionConfig config;

    public BoundValueHolder(ExpressionConfig expressionConfig) {
        this.config = expressionConfig;
    }
}
