/*
 * Carries a boolean flag and a Serializable value, both fixed at construction, as a Bundler.
 */
package unnamed;

import java.io.Serializable;

public final class DeviceClass implements Bundler {
    public final boolean flag;
    public final Serializable value;

    public DeviceClass(boolean flag, Serializable value) {
        this.flag = flag;
        this.value = value;
    }
}
