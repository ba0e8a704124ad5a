/*
 * Four DNS resolution modes as plain constants, with no fields or methods.
 */
package unnamed;

public enum DnsResolutionMode {
    SYSTEM,
    DOH,
    CACHE,
    CHAIN
}
