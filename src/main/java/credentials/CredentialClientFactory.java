/*
 * Builds the credentials API client when Play services asks for one: buildClient casts the options
 * object to CredentialOptions and returns a new CredentialsClient wired to the given context,
 * looper, client settings and connection callbacks.
 */
package credentials;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

import credentialsclient.CredentialsClient;

/**
 * A {@link Api.AbstractClientBuilder} for {@link CredentialsClient}
 * instances.
 */
final class CredentialClientFactory extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // A non-null options object of any other type throws ClassCastException here, while null
        // passes the cast.
        CredentialOptions credentialOptions = (CredentialOptions) obj;
        return new CredentialsClient(context, looper, true, clientSettings, CredentialsClient.getSettings(clientSettings), connectionCallbacks, connectionFailedListener);
    }
}
