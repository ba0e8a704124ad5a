/*
 * Maps an event to one of two held resolvers based on the event's runtime type. Circle events get
 * circlePainter, box events get boxPainter, and any other type goes to throwNoWhenBranchMatched.
 */
package unnamed;

public final class PainterSelector implements Converter2
{

    public final RemoteRequestSender circlePainter;

    public final BoxPainter boxPainter;

    public PainterSelector(RemoteRequestSender circlePainter, BoxPainter boxPainter)
    {
        this.circlePainter = circlePainter;
        this.boxPainter = boxPainter;
    }

    public final MapKeyResolver select(AnalyticsEvent5 event)
    {
        // Calling getClass forces a NullPointerException when the event is null.
        event.getClass();
        if (event instanceof CircleEvent)
        {
            return this.circlePainter;
        }
        else if (event instanceof BoxEvent)
        {
            return this.boxPainter;
        }
        else
        {
            ExceptionThrower.throwNoWhenBranchMatched();
            return null;
        }
    }

}
