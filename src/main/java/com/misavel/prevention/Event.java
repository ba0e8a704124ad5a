/*
 * Common base type for the messages that handleMessage receives in this package.
 */
package com.misavel.prevention;

public abstract class Event {}
