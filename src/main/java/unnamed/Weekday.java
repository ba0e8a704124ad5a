/*
 * The seven weekdays in order, so Monday has ordinal 0 and Sunday ordinal 6.
 */
package unnamed;

public enum Weekday {
    Monday,
    Tuesday,
    Wednesday,
    Thursday,
    Friday,
    Saturday,
    Sunday
}
