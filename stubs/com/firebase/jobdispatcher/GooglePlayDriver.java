// Stand-in for the Firebase JobDispatcher library (not served by a registry): the driver object the
// app hands to FirebaseJobDispatcher. Here it only carries the Context; jobs go to the platform
// JobScheduler, Google Play services are not used.
package com.firebase.jobdispatcher;

import android.content.Context;

public class GooglePlayDriver {

    final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
