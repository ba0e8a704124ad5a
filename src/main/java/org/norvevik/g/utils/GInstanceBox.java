// Written from its callers (org.norvevik.f.ExtensionException and its subclasses): carries a G-side instance
// into a wrapper's constructor.
package org.norvevik.g.utils;

public class GInstanceBox implements GInstanceHolder {
    private final Object gInstance;

    public GInstanceBox(Object gInstance) {
        this.gInstance = gInstance;
    }

    @Override
    public Object getGInstance() {
        return this.gInstance;
    }
}
