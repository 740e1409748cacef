package credentials;

import com.google.android.gms.common.api.Api;

import credentialsclient.ClientCallbacks;

/**
 * A client for the credentials API.
 */
public interface CredentialClient extends Api.Client {
    void connectInternal();

    void setCallbacks(ClientCallbacks clientCallbacks);
}
