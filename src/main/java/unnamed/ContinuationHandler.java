/*
 * Continuation record for ReportingCollector.collectReports; the saved fields carry locals across
 * a suspension and label marks where to resume.
 */
package unnamed;

import kotlin.Unit;

public final class ContinuationHandler extends ContinuationBase {
    int savedInt;
    Object savedFirst;
    Object savedSecond;
    Object savedThird;
    Object savedFourth;
    int label;
    Object result;
    final ReportingCollector owner;

    public ContinuationHandler(ReportingCollector reportingCollector, SuspendContinuation continuation) {
        super(continuation);
        this.owner = reportingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells collectReports it is resuming with this record rather than
        // starting fresh.
        this.label |= Integer.MIN_VALUE;
        this.owner.collectReports(null, this);
        return Unit.INSTANCE;
    }
}
