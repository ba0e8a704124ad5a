/*
 * Five fixed categories, in ordinal order VIDEO, AUDIO, API, VOIP and GAMING.
 */
package unnamed;

public enum ContentCategory {

    VIDEO,
    AUDIO,
    API,
    VOIP,
    GAMING;

}
