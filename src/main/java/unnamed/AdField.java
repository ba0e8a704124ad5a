/*
 * Defines fourteen ad field keys; the shown code gives them no values or behavior beyond their
 * names and declaration order.
 */
package unnamed;

public enum  AdField {
    ADS_REQUEST_ID,
    ADS_URL_TEMPLATE_ID,
    AD_FORMAT,
    ADS_OWNER_ID,
    AD_ID,
    CAMPAIGN_ID,
    AD_DUR,
    ADS_SKIPT,
    ADS_FRAMEWORK,
    AD_TRACE_ID,
    AD_ERROR_CODE,
    ADS_SECTION,
    RULE_ID,
    AC_REQUEST_ID
}
