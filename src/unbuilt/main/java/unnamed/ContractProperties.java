/*
 * Read-only view of a descriptor's nullable, inline and crossinline flags and its conclusion.
 */
package unnamed;

public interface ContractProperties extends BaseDescriptor {

    public boolean isNullable();

    public boolean isInline();

    public Conclusion getConclusion();

    public boolean isCrossinline();
}
