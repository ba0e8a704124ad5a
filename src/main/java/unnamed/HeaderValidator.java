/*
 * Checks HTTP header names and values character by character and throws the matching ktor
 * exception for the first bad character, with that character's index.
 */
package unnamed;

import io.ktor.http.IllegalHeaderNameException;
import io.ktor.http.IllegalHeaderValueException;

import java.util.List;

public final class HeaderValidator extends Logger2 {
    @Override
    public final void validateName(String str) {
        str.getClass();
        List list = HeaderNames.names;
        int position = 0;
        for (int i = 0; i < str.length(); i++) {
            int nextPosition = position + 1;
            char ch = str.charAt(i);
            // Names reject space, control characters and the separator set; for "Content Type" the
            // space at index 7 is reported.
            if (Objects2.compare(ch, 32) <= 0 || StringUtils.contains("\"(),/:;<=>?@[\\]{}", ch)) {
                throw new IllegalHeaderNameException(str, position);
            }
            position = nextPosition;
        }
    }

    @Override
    public final void validateValue(String str) {
        str.getClass();
        List list = HeaderNames.names;
        int position = 0;
        for (int i = 0; i < str.length(); i++) {
            int nextPosition = position + 1;
            char ch = str.charAt(i);
            // Values allow space and tab but reject every other character below space.
            if (Objects2.compare(ch, 32) < 0 && ch != '\t') {
                throw new IllegalHeaderValueException(str, position);
            }
            position = nextPosition;
        }
    }

    public HeaderValidator(byte kind) {
        super(kind);
    }
}
