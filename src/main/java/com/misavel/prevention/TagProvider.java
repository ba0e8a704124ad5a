/*
 * Declares one method, getTag, through which implementers supply a String tag.
 */
package com.misavel.prevention;

public interface TagProvider {
    String getTag();
}
