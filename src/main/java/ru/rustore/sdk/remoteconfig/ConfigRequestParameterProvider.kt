/*
 * Declares a public interface with no members, so implementing it requires nothing.
 */
package ru.rustore.sdk.remoteconfig

public interface ConfigRequestParameterProvider {
}
