/*
 * Concrete BaseTemplate that adds nothing: every constructor argument goes unchanged to the
 * superclass.
 */
package unnamed;

public final class ParsedTemplate extends BaseTemplate{

  public ParsedTemplate(
    ComponentContext componentContext,
    ValueParser valueParser,
    Annotations supportedFeatures,
    boolean topLevel,
    int resolvePropertiesCount,
    TemplateValidator templateValidator
  ) {
    super(componentContext,valueParser,supportedFeatures,topLevel,resolvePropertiesCount,templateValidator);
  }
}
