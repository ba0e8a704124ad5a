/*
 * Two-constant enum, SUPERTYPE with ordinal 0 and COMMON with ordinal 1.
 */
package unnamed;

public enum CommonSupertypeKind {
   SUPERTYPE,
   COMMON;
}
