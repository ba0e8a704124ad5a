/*
 * Lists three JSON typing modes: none, all JSON objects, or polymorphic.
 */
package unnamed;

public enum JsonTypeMode
{
    NONE, 
    ALL_JSON_OBJECTS, 
    POLYMORPHIC;
}
