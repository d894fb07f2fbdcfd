// Stand-in for com.firebase.jobdispatcher.RetryStrategy (job dispatcher library). This stand-in
// never reschedules, so the strategy is only carried along.
package com.firebase.jobdispatcher;

public final class RetryStrategy {

    public static final RetryStrategy DEFAULT_LINEAR = new RetryStrategy();

    private RetryStrategy() {
    }
}
