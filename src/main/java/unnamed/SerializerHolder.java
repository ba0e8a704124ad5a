/*
 * Builds a date-time text format once at class load and exposes it as SERIALIZER. The steps run in
 * order: an ISO date, a step applying CLEAR_TEXT_LOWER and CLEAR_TEXT_UPPER, then hour, ':',
 * minute, ':', second, then further trailing steps.
 */
package unnamed;

public abstract class SerializerHolder {

    public static final ComposedFormat SERIALIZER;

    static {
        // Touching the companion forces TimeFormatOwner's class initialization before the builders
        // run.
        TimeFormatOwner.Companion.getClass();
        FormatBuilder builder = new FormatBuilder(new FormatStructureList((byte) 0));
        DateFormatSteps.appendDate(builder, IsoDateFormats.iso());
        FormatSteps.applyToArray(builder, new OneArgFunction[]{SemanticsAction.CLEAR_TEXT_LOWER}, SemanticsAction.CLEAR_TEXT_UPPER);
        HourFormatStep.append(builder);
        FormatSteps.appendChar(builder, ':');
        builder.appendMinute();
        FormatSteps.appendChar(builder, ':');
        builder.appendSecond();
        FormatSteps.appendLine(builder, "", SemanticsAction.CLEAR_TEXT_DOT);
        FormatSteps.applyToArray(builder, new OneArgFunction[]{SemanticsAction.CLEAR_TEXT_OBJECT}, SemanticsAction.CLEAR_TEXT_SET);
        // Only the first builder feeds SERIALIZER.
        SERIALIZER = new ComposedFormat(ComposeUtils3.build(builder));
        FormatInitializer initializer = FormatInitializer.INSTANCE;
        FormatBuilder secondBuilder = new FormatBuilder(new FormatStructureList((byte) 0));
        initializer.invoke(secondBuilder);
        ComposeUtils3.build(secondBuilder);
    }
}
