/*
 * Key-based store interface: read, list keys, add scan entries, remove, clear.
 */
package com.misavel.prevention;

import java.util.Set;

public interface PreferenceStore {
   Object get(String key);

   Set keys();

   void put(ApplicationScanInfo entry);

   void clear();

   void remove(String key);
}
