package unnamed;

/**
 * Base of plain value classes such as StringPair3.
 */
public abstract class BaseValue {
}
