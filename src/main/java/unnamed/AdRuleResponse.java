/*
 * Defines a metric key named ad_rule_response, exposed as a single shared constant.
 */
package unnamed;

public final class AdRuleResponse extends AbstractMetricKey {
  public static final AdRuleResponse AD_RULE_RESPONSE = new AdRuleResponse("ad_rule_response");

  /**
   * Any two instances compare equal whatever their names, which keeps equals consistent with the
   * fixed hash code.
   */
  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof AdRuleResponse)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    return -1940472654;
  }

  @Override
  public final String toString() {
    return "AdRuleResponse";
  }

  public AdRuleResponse(String name) {
    super(name);
  }
}
