/*
 * Store of InstalledApp entries keyed by string, with lookup, full listing, insert, single removal
 * and clearing.
 */
package com.misavel.prevention;

import java.util.Set;

public interface LocalStore {
	Object get(String key);

	Set getAll();

	void insert(InstalledApp entity);

	void clear();

	void remove(String key);
}
