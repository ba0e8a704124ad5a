/*
 * Abstract base for Contract implementations that adds no members of its own.
 */
package unnamed;

public abstract class AbstractContractImpl implements Contract {}
