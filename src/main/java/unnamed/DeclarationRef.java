// The declaration-reference interface SourceHolder implements; written from SourceHolder.
package unnamed;

public interface DeclarationRef {
}
