/*
 * Runs a one-argument action in a transaction, optionally read-only.
 */
package unnamed;

public interface TransactionCallback {
    void transaction(boolean readOnly, OneArgFunction action);
}
