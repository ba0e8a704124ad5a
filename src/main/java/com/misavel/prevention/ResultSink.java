/*
 * Abstract Actor type that PacketSender2 sends its ResultEvent reports to.
 */
package com.misavel.prevention;

public abstract class ResultSink extends Actor {
    public ResultSink() {
        super();
    }
}
