/*
 * Three ValueNode operations: apply on one value, combine with an operand, and transform by a
 * ValueTransform.
 */
package unnamed;

public interface ValueOperations {

    ValueNode apply(ValueNode value);

   ValueNode combine(ValueNode value, ValueNode operand);

   ValueNode transform(ValueNode value, ValueTransform transform);
}
