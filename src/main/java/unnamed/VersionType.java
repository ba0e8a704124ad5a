/*
 * Enumerates language, compiler and API version kinds plus an UNKNOWN constant; the constants
 * carry no data.
 */
package unnamed;

public enum VersionType {
  LANGUAGE_VERSION,
  COMPILER_VERSION,
  API_VERSION,
  UNKNOWN;

  VersionType() {}
}
