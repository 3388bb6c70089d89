/*
 * Group element whose getSymbol returns the constant "symbol".
 */
package unnamed;

public final class SymbolItem extends GroupElement implements NamedElement {
    @Override
    public final String getSymbol() {
        return "symbol";
    }
}
