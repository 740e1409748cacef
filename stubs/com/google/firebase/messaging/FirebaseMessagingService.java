// Stand-in for Firebase Cloud Messaging's service base class: no messaging server is reached here, so
// the service is never sent a message; it can be started and offers no binding.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
