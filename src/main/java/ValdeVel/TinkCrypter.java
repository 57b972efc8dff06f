/*
 * Provides one process-wide Tink AEAD that turns strings into Base64 ciphertext and back, with
 * optional associated data. The first getInstance call registers Tink and makes sure the KeyStore
 * master key exists through KeystoreMasterKey.ensureKey. It then loads or creates a keyset kept in
 * SharedPreferences, named with the package name and wrapped by that master key through a URI
 * built from its alias. Later calls reuse the same Aead.
 */
package ValdeVel;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.config.TinkConfig;
import com.google.crypto.tink.integration.android.AndroidKeysetManager;
import com.google.crypto.tink.subtle.Base64;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

@RequiresApi(api = Build.VERSION_CODES.M)
public class TinkCrypter {
    private final String packageName;
    private static final String KEYSET_NAME;
    private static final String PREF_FILE_NAME;
    private final Aead aead;
    /**
     * Lazily created singleton, guarded by the synchronized getInstance.
     */
    private static TinkCrypter instance;

    static {
        KEYSET_NAME = strings.StringDecoder.decode(new byte[]{}, "");
        PREF_FILE_NAME = strings.StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * Concurrent first calls construct only one instance. If construction throws, instance stays
     * null and the next call retries.
     */
    public static synchronized TinkCrypter getInstance(Context context) throws GeneralSecurityException, IOException {
        if (instance == null) {
            instance = new TinkCrypter(context);
        }
        return instance;
    }

    private TinkCrypter(Context context) throws GeneralSecurityException, IOException {
        // Registration must happen before the keyset manager is built and the primitive is
        // obtained.
        TinkConfig.register();
        packageName = context.getPackageName();
        // Runs before the builder because the master key URI embeds this alias, and that keystore
        // key must exist to wrap or unwrap the keyset.
        String keyAlias = KeystoreMasterKey.ensureKey(KeystoreMasterKey.keySpec);
        CryptoSchemes.KeyScheme keyScheme = CryptoSchemes.KeyScheme.DEFAULT;
        // Keyset name and preference file both append the package name to decoded prefixes, so
        // each package keeps its own keyset entry.
        AndroidKeysetManager keysetManager = new AndroidKeysetManager.Builder()
                .withKeyTemplate(CryptoSchemes.AeadScheme.DEFAULT.getKeyTemplate())
                .withSharedPref(context, strings.StringDecoder.decode(new byte[]{}, "") + context.getPackageName(), strings.StringDecoder.decode(new byte[]{}, "") + context.getPackageName())
                .withMasterKeyUri(strings.StringDecoder.decode(new byte[]{}, "") + keyAlias)
                .build();
        aead = keysetManager.getKeysetHandle().getPrimitive(Aead.class);
    }


    public String encrypt(String plaintext, String associatedData) throws GeneralSecurityException {
        byte[] plainTextBytes = plaintext.getBytes(StandardCharsets.UTF_8);
        // Null and empty associated data are both passed as null, so decrypt must be given
        // equivalent data.
        byte[] aadBytes = TextUtils.isEmpty(associatedData) ? null : associatedData.getBytes(StandardCharsets.UTF_8);
        byte[] cipherText = aead.encrypt(plainTextBytes, aadBytes);
        return Base64.encode(cipherText);
    }

    public String decrypt(String ciphertext, String associatedData) throws GeneralSecurityException {
        byte[] ciphertextBytes = Base64.decode(ciphertext, 0);
        byte[] aadBytes = TextUtils.isEmpty(associatedData) ? null : associatedData.getBytes(StandardCharsets.UTF_8);
        // aead.decrypt throws GeneralSecurityException when the ciphertext was altered or the
        // associated data differs, rather than returning garbled text.
        ByteBuffer byteBuffer = ByteBuffer.wrap(aead.decrypt(ciphertextBytes, aadBytes));
        return StandardCharsets.UTF_8.decode(byteBuffer).toString();
    }
}
