/*
 * Matches "midroll" keys and reads their start values. isInRange accepts every value.
 */
package unnamed;

public final class MidrollParser extends ValueAccessor2 {
    public final kotlin.text.Regex midrollRegex = new kotlin.text.Regex("midroll(\\d*)");

    @Override
    public final boolean isInRange(long value, long min, long max) {
        return true;
    }

    @Override
    public final Long readLong(int num, long extra) {
        // A non-negative int comes back as a Long; for example, 30 gives 30. A negative one, such
        // as -5, is reported through ErrorReporter and gives null.
        Integer value = num;
        if (num < 0) {
            value = null;
        }
        if (value != null) {
            return (long) value.intValue();
        } else {
            ErrorReporter.log(
                    (ErrorReporter) source.getValue(),
                    "Ошибка парсинга AdvertResponse",
                    TextFormat.appendInt(num, "Некорректное время старта мидролла ="),
                    1100, null, null, null, null, null, null, null, null, 8184
            );
            return null;
        }
    }

    @Override
    public final RegexMatcher createCursor() {
        return midrollRegex;
    }

    @Override
    public final boolean matches(String input, MatchContext context) {
        // Regex.matches needs the whole string to match, so "midroll" and "midroll12" pass and
        // "midroll_a" fails. The context kind must also be 8.
        return midrollRegex.matches(input) && context.kind == 8;
    }
}
