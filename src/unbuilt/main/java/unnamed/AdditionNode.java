/*
 * Matches a node when a preceding sibling satisfies the wrapped evaluator, costing 2 more than
 * that evaluator and printing it with a trailing " + ".
 */
package unnamed;

public final class AdditionNode extends BinaryNode {
    public AdditionNode(final NodeMatcher matcher) {
        super(matcher);
    }

    @Override
    public final int cost() {
        return this.evaluator.cost() + 2;
    }

    @Override
    public final boolean matches(final JsonNode root, JsonValue node) {
        // The root itself is never matched.
        if (root == node) {
            return false;
        }
        JsonValue previous;
        // With matchAnyNode the immediate previous sibling is used whatever its type; otherwise
        // siblings are walked back past non-JsonNode values, and running out yields null and no
        // match.
        if (this.matchAnyNode) {
            previous = node.previousSibling();
        }
        else {
            node.getClass();
            do {
                node = node.previousSibling();
                if (node == null) {
                    break;
                }
            } while (!(node instanceof JsonNode));
            previous = node;
        }
        return previous != null && this.matchesInner(root, previous);
    }

    @Override
    public final String toString() {
        return String.format("%s + ", this.evaluator);
    }
}
