// Stand-in for Firebase Dynamic Links: no link service is reached here, so a link is never resolved
// through it; an intent that opened the app with a deep link (its data URI) hands that link on as it
// is, and an intent with none gives no link data.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import com.google.android.gms.tasks.Task;

public final class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    private FirebaseDynamicLinks() {}

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        if (intent == null || intent.getData() == null) return Task.forResult(null);
        return Task.forResult(new PendingDynamicLinkData(intent.getData()));
    }
}
