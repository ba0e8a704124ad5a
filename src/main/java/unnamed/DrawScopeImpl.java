/*
 * Declares nothing itself; all behavior comes from DelegatingNode3.
 */
package unnamed;

public final class DrawScopeImpl extends DelegatingNode3 {
}
