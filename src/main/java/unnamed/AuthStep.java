/*
 * Three authentication steps, declared in the order phone auth, safe mode, terms.
 */
package unnamed;

public enum AuthStep {
  PHONE_AUTH,
  SAFE_MODE,
  TERMS,
}
