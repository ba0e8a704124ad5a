/*
 * Declares a database session interface with exclusive or shared transaction methods. Its factory
 * creates an implementation or a versioned migrator through DatabaseFactory, keyed by this
 * interface's class.
 */
package com.misavel.prevention;

import unnamed.ClassNameResolver;
import unnamed.DatabaseConfig;
import unnamed.OneArgFunction;
import unnamed.TransactionCallback;
import unnamed.VersionedMigrator;

public interface SessionManager2 extends TransactionCallback {

    public static final class Factory {
        public static final Factory instance = new Factory();

        public final SessionManager2 createSession(DatabaseConfig config) {
            // A null config fails here with NullPointerException before DatabaseFactory is called.
            config.getClass();
            return DatabaseFactory.createDatabase(ClassNameResolver.factory.classOf(SessionManager2.class), config);
        }

        public final VersionedMigrator createDefault() {
            return DatabaseFactory.createMigration(ClassNameResolver.factory.classOf(SessionManager2.class));
        }
    }

    /**
     * Companion refers to the single factory instance, so callers can reach createSession through
     * the interface.
     */
    public static final Factory Companion = Factory.instance;

    PacketCache getSession();

    @Override
    void transaction(boolean exclusive, OneArgFunction block);

    Object transactionWithResult(boolean exclusive, OneArgFunction block);
}
