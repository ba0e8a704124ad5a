/*
 * Declares an empty final class with no members or behavior.
 */
package ru.ralveto.sdk;

public final class GidSdkInfo {
}
