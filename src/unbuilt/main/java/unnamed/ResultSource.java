/*
 * A ValueSource with one extra accessor that returns a TemplateValidator.
 */
package unnamed;

public interface ResultSource extends ValueSource {
    TemplateValidator getDelegate();
}
