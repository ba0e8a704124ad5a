/*
 * Enumerates ad lifecycle events: rule response, send, receive, error, start, quartile marks, end,
 * click, skip, the MRC_50 and MRC_100 marks and close paths.
 */
package unnamed;

public enum AdEvent {
    AD_RULE_RESPONSE,
    AD_SEND,
    AD_RECEIVE,
    AD_ERROR,
    AD_START,
    AD_25,
    AD_50,
    AD_75,
    AD_END,
    AD_END_CLOSE,
    AD_CLICK,
    AD_SKIP,
    AD_MRC_50_1,
    AD_MRC_50_2,
    AD_MRC_100_1,
    AD_MRC_100_2,
    AD_CLOSE_ON_CLICK;
}
