/*
 * Wraps the given scan database in a DelegatingStore, returned as PreferenceStore.
 */
package com.misavel.prevention;

public abstract class StoreFactory {
   public static final PreferenceStore create(AppContext context, ScanDatabase db) {
      return new DelegatingStore(db);
   }
}
