// Stand-in for androidx.security:security-crypto. The real library keeps its master key in the
// device's AndroidKeyStore, which Robolectric 4.18.1 does not provide (MasterKey.build() fails with
// "AndroidKeyStore not found"), so this stand-in has no keystore: the named preferences file is
// stored as plain SharedPreferences.
package androidx.security.crypto;

import android.content.Context;
import android.content.SharedPreferences;

public final class EncryptedSharedPreferences {
    public enum PrefKeyEncryptionScheme { AES256_SIV }

    public enum PrefValueEncryptionScheme { AES256_GCM }

    private EncryptedSharedPreferences() {}

    public static SharedPreferences create(Context context, String fileName, MasterKey masterKey,
                                           PrefKeyEncryptionScheme keyScheme, PrefValueEncryptionScheme valueScheme) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }
}
