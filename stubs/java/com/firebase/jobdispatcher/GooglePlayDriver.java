// Stand-in for com.firebase.jobdispatcher.GooglePlayDriver (job dispatcher library, not served by
// any registry): it only holds the context that FirebaseJobDispatcher starts job services from.
package com.firebase.jobdispatcher;

import android.content.Context;

public class GooglePlayDriver {

    final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context;
    }
}
