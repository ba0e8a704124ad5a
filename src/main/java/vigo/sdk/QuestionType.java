/*
 * Maps question types to and from the strings "rate", "comment", "multi" and "single". DEFAULT has
 * no string form.
 */
package vigo.sdk;

import java.security.InvalidParameterException;

public enum QuestionType {
    DEFAULT,
    RATE,
    COMMENT,
    SELECT,
    SELECT_SINGLE;

    /**
     * Any other string throws InvalidParameterException; a null string throws NullPointerException
     * from the switch.
     */
    static QuestionType fromString(String string) {

        switch (string) {

            case "rate":
                return RATE;
            case "comment":
                return COMMENT;
            case "multi":
                return SELECT;
            case "single":
                return SELECT_SINGLE;
        }
        throw new InvalidParameterException("Question type not allowed :" + string);

    }

    /**
     * DEFAULT reaches the throw, because only the four types with strings are handled.
     */
    String asString() {
        switch (this) {
            case RATE:
                return "rate";
            case COMMENT:
                return "comment";
            case SELECT:
                return "multi";
            case SELECT_SINGLE:
                return "single";
        }
        throw new RuntimeException("Question Type doesnt work");
    }
}
