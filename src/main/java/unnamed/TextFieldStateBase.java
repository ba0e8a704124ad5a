/*
 * An abstract class with no members or constructors beyond the default.
 */
package unnamed;

public abstract class TextFieldStateBase {
}
