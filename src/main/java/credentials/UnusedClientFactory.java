/*
 * Supplies a client builder whose buildClient returns nothing: it casts the options to
 * CharacterData, reads CredentialsClient.VERSION and then throws.
 */
package credentials;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

import credentialsclient.CredentialsClient;

/**
 * A {@link Api.AbstractClientBuilder} that never builds a client; it always throws.
 */
final class UnusedClientFactory extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // A non-null options object of another type fails here with ClassCastException, before the
        // throw below.
        CharacterData characterData = (CharacterData) obj;
        int i = CredentialsClient.VERSION;
        // Throwing null raises a NullPointerException, which is what callers of buildClient
        // receive.
        throw null;
    }
}
