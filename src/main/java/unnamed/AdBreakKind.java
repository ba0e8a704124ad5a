/*
 * Describes one ad-break kind chosen by a byte code: 0 means midroll, 1 postroll and 2 preroll,
 * each paired with a pattern of that name followed by optional digits. readLong turns a raw offset
 * into a start position, or sends a parsing error to the reporter held by the inherited source and
 * returns null. matches tests a name against the pattern, and createCursor hands the same pattern
 * out.
 */
package unnamed;

public final class AdBreakKind extends ValueAccessor2 {
    public final byte type;
    public final kotlin.text.Regex pattern;

    public AdBreakKind(byte kind) {
        super();
        this.type = kind;
        // Regex.matches is a whole-string match, so "midroll" and "midroll12" fit the midroll
        // pattern while "midroll_a" does not.
        this.pattern = kind == 1 ? new kotlin.text.Regex("postroll(\\d*)") : kind == 2 ? new kotlin.text.Regex("preroll(\\d*)") : new kotlin.text.Regex("midroll(\\d*)");
    }

    @Override
    public final Long readLong(int offset, long cursor) {
        switch(this.type) {
            case 0:
                // Midroll offsets must be zero or more: 45 returns 45L, while -5 reports an error
                // and returns null.
                Integer midrollOffset = (offset < 0 ? null : Integer.valueOf(offset));
                Long midrollStart = null;
                if(midrollOffset != null) {
                    midrollStart = (long)midrollOffset;
                    return midrollStart;
                }

                ErrorReporter.reportError(((ErrorReporter)this.source.getValue()), "Ошибка парсинга AdvertResponse", StringConcat.concatWithInt(offset, "Некорректное время старта мидролла ="), 1100, null, null, null, null, null, null, null, null, 8184);
                return midrollStart;
            case 1: {
                // A postroll offset is non-positive and counted back from the end
                Long postrollStart = null;
                // Example: cursor 600 with offset -30 gives 570, and offset 0 gives the cursor
                // itself; a positive offset is reported and null is returned.
                if(offset <= 0) {
                    postrollStart = cursor - ((long)Math.abs(offset));
                }
                else {
                    ErrorReporter.reportError(((ErrorReporter)this.source.getValue()), "Ошибка парсинга AdvertResponse", StringConcat.concatWithInt(offset, "Некорректное время старта постролла ="), 1100, null, null, null, null, null, null, null, null, 8184);
                }

                return postrollStart;
            }
            default: {
                // Preroll follows the midroll rule: a non-negative offset is returned unchanged,
                // and a negative one is reported and yields null.
                Integer prerollOffset = (offset < 0 ? null : Integer.valueOf(offset));
                Long prerollStart = null;
                if(prerollOffset != null) {
                    prerollStart = (long)prerollOffset;
                }
                else {
                    ErrorReporter.reportError(((ErrorReporter)this.source.getValue()), "Ошибка парсинга AdvertResponse", StringConcat.concatWithInt(offset, "Некорректное время старта преролла ="), 1100, null, null, null, null, null, null, null, null, 8184);
                }

                return prerollStart;
            }
        }
    }

    @Override
    public final kotlin.text.Regex createCursor() {
        return this.pattern;
    }

    @Override
    public final int getBitWidth() {
        switch(this.type) {
            case 0:
                return 4;
            case 1:
                return 16;
            default:
                return 1;
        }
    }

    @Override
    public final boolean matches(String string, MatchContext matchContext) {
        switch(this.type) {
            case 0:
                // A midroll name also needs the context's kind to equal 4; postroll and preroll
                // check the name alone.
                return this.pattern.matches(string) && matchContext.kind == 4 ? true : false;
            case 1:
                return this.pattern.matches(string);
            default:
                return this.pattern.matches(string);
        }
    }
}
