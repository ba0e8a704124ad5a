/*
 * Stateless class whose one shared instance is the INSTANCE field.
 */
package com.misavel.prevention;

public final class Holder {
    public static final Holder INSTANCE = new Holder();
}
