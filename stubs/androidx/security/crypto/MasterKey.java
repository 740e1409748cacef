// Stand-in for androidx.security:security-crypto. The real library keeps its master key in the
// device's AndroidKeyStore, which Robolectric 4.18.1 does not provide (MasterKey.build() fails with
// "AndroidKeyStore not found"), so this stand-in has no keystore: the named preferences file is
// stored as plain SharedPreferences.
package androidx.security.crypto;

import android.content.Context;

public final class MasterKey {
    public static final String DEFAULT_MASTER_KEY_ALIAS = "_androidx_security_master_key_";

    public enum KeyScheme { AES256_GCM }

    private final String keyAlias;

    private MasterKey(String keyAlias) {
        this.keyAlias = keyAlias;
    }

    public String getKeyAlias() {
        return keyAlias;
    }

    public static final class Builder {
        private final String keyAlias;

        public Builder(Context context, String keyAlias) {
            this.keyAlias = keyAlias;
        }

        public Builder setKeyScheme(KeyScheme keyScheme) {
            return this;
        }

        public MasterKey build() {
            return new MasterKey(keyAlias);
        }
    }
}
