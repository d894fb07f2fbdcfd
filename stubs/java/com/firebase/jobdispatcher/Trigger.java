// Stand-in for com.firebase.jobdispatcher.Trigger (job dispatcher library): only NOW, run at once.
package com.firebase.jobdispatcher;

public final class Trigger {

    public static final Trigger NOW = new Trigger();

    private Trigger() {
    }
}
