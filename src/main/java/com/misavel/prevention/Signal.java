/*
 * Empty base type for session signals; ParameterizedSubscriber checks whether one is a
 * MainPreferences.
 */
package com.misavel.prevention;

public class Signal {
}
