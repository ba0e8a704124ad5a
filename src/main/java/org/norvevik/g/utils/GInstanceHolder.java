// Written from its callers (org.norvevik.f.ExtensionException): an object that wraps an instance of the
// underlying G-side class and hands it out.
package org.norvevik.g.utils;

public interface GInstanceHolder {
    Object getGInstance();
}
