/*
 * Single-method contract that decides whether a given string is allowed; having one abstract
 * method, it can be implemented with a lambda.
 */
package com.misavel.prevention;

public interface StringFilter {

    public abstract boolean isAllowed(String value);

}
