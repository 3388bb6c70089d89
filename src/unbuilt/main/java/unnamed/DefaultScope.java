/*
 * Concrete ScopeBase subclass that adds nothing, so it behaves exactly as ScopeBase.
 */
package unnamed;

public final class DefaultScope extends ScopeBase {
}
