/*
 * Creates, on first use, a 256-bit encrypt/decrypt key in a KeyStore and hands back its alias. The
 * provider name is decoded at class load. The static block decodes the provider and alias strings
 * and builds the shared keySpec before any method can run, so keyExists and generateKey always see
 * the provider that was set there. ensureKey is the entry point. It checks a spec against a fixed
 * size, block mode, purpose and padding, then queries the store for the alias, and generates the
 * key only when the alias is absent, so repeat calls reuse the stored key.
 */
package ValdeVel;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;

import javax.crypto.KeyGenerator;

@RequiresApi(api = Build.VERSION_CODES.M)
public final class KeystoreMasterKey {

    /**
     * Provider name passed to both KeyStore.getInstance and KeyGenerator.getInstance, so the alias
     * lookup and key generation target the same store.
     */
    private static String keystoreProvider = "";
    static final String placeholder;
    static String defaultAlias = "";



    /**
     * Bit length that buildSpec sets and that validateSpec demands; any other size is rejected.
     */
    private static final int KEY_SIZE = 256;



    /**
     * Spec shared with callers such as TinkCrypter; it is built with its own decoded alias, not
     * with defaultAlias.
     */
    @NonNull
    public static final KeyGenParameterSpec keySpec;

    static {
        // Runs once at class load, replacing the empty initializers above before any static method
        // is reachable.
        keystoreProvider = strings.StringDecoder.decode(new byte[]{}, "");
        placeholder = strings.StringDecoder.decode(new byte[]{}, "");
        defaultAlias = strings.StringDecoder.decode(new byte[]{}, "");
        keySpec = buildSpec(strings.StringDecoder.decode(new byte[]{}, ""));
    }

    @NonNull
    private static KeyGenParameterSpec buildSpec(@NonNull String keyAlias) {
        // The purpose is the OR of the encrypt and decrypt flags, which is exactly the value
        // validateSpec requires. Block mode and padding come from decoded strings that must match
        // validateSpec's own decoded expectations.
        return new KeyGenParameterSpec.Builder(keyAlias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(strings.StringDecoder.decode(new byte[]{}, ""))
                .setEncryptionPaddings(strings.StringDecoder.decode(new byte[]{}, ""))
                .setKeySize(KEY_SIZE)
                .build();
    }

    @NonNull
    private static KeyGenParameterSpec buildDefaultSpec() {
        // Same construction as keySpec, but keyed by defaultAlias.
        return buildSpec(defaultAlias);
    }

    /** Validates the spec, creates the keystore key if its alias is missing, and returns the alias. */
    @NonNull
    public static String ensureKey(@NonNull KeyGenParameterSpec spec) throws GeneralSecurityException, IOException {
        // Validation comes first, so a mismatching spec throws IllegalArgumentException before the
        // keystore is touched.
        validateSpec(spec);
        // The existence check makes repeat calls return the same alias without generating a new
        // key, so data protected by the first key stays usable.
        if (!keyExists(spec.getKeystoreAlias())) {
            generateKey(spec);
        }
        return spec.getKeystoreAlias();
    }

    private static void validateSpec(KeyGenParameterSpec spec) {
        // A spec from buildSpec passes; a 128-bit spec fails here, with 128 in the message.
        if (spec.getKeySize() != KEY_SIZE) {
            throw new IllegalArgumentException(strings.StringDecoder.decode(new byte[]{}, "") + spec.getKeySize() + strings.StringDecoder.decode(new byte[]{}, ""));
        }
        // Arrays.equals requires exactly one mode equal to the decoded name, so a spec listing two
        // modes fails even if one of them matches.
        if (!Arrays.equals(spec.getBlockModes(), new String[]{strings.StringDecoder.decode(new byte[]{}, "")})) {
            throw new IllegalArgumentException(strings.StringDecoder.decode(new byte[]{}, "") + Arrays.toString(spec.getBlockModes()));
        }
        // The comparison is exact: encrypt-only, or encrypt/decrypt plus any extra purpose, is
        // rejected.
        if (spec.getPurposes() != (KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)) {
            throw new IllegalArgumentException(strings.StringDecoder.decode(new byte[]{}, "") + spec.getPurposes());
        }
        if (!Arrays.equals(spec.getEncryptionPaddings(), new String[]{strings.StringDecoder.decode(new byte[]{}, "")})) {
            throw new IllegalArgumentException(strings.StringDecoder.decode(new byte[]{}, "") + Arrays.toString(spec.getEncryptionPaddings()));
        }
    }

    private static void generateKey(@NonNull KeyGenParameterSpec spec) throws GeneralSecurityException {
        KeyGenerator instance = KeyGenerator.getInstance(strings.StringDecoder.decode(new byte[]{}, ""), keystoreProvider);
        // Initialising with the spec creates the key inside the provider under the spec's alias;
        // later access goes only through that alias.
        instance.init(spec);
        instance.generateKey();
    }

    private static boolean keyExists(@NonNull String keyAlias) throws GeneralSecurityException, IOException {
        KeyStore instance = KeyStore.getInstance(keystoreProvider);
        // A provider-backed KeyStore must be loaded before it can be queried; null supplies no
        // stream or password.
        instance.load(null);
        return instance.containsAlias(keyAlias);
    }
}
