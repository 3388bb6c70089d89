/*
 * SourceState subtype that holds one SourceValue, fixed at construction.
 */
package unnamed;

public final class SourceWrapper extends SourceState {

    public final SourceValue source;

    public SourceWrapper(final SourceValue source) {
        this.source = source;
    }
}
