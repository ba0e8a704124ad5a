/*
 * Expiry contract that can also be given a new tag string.
 */
package com.misavel.prevention;

public interface TagSetter extends Expiry {
    void setTag(String tag);
}
