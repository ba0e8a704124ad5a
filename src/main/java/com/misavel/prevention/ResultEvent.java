/*
 * Event wrapping a non-null KfpResult; PacketSender2 sends it to its ResultSink to report
 * delivered and undelivered packets.
 */
package com.misavel.prevention;

import com.misavel.prevention.mobile.kit.results.KfpResult;

public final class ResultEvent extends Event {

    public final KfpResult result;

    public ResultEvent(KfpResult kfpResult) {
        kfpResult.getClass();
        this.result = kfpResult;
    }

    public final KfpResult getResult() {
        return this.result;
    }
}
