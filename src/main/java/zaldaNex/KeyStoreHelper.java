/*
 * Holds one keystore key specification and creates that key on demand. The static block resolves
 * the provider, cipher and alias names and builds keyGenSpec once, when the class loads. ensureKey
 * then validates a spec, asks keyExists whether its alias is already stored, and calls generateKey
 * only when it is not. Callers pass keyGenSpec to ensureKey and get back the alias that refers to
 * the key.
 */
package zaldaNex;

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

@RequiresApi(Build.VERSION_CODES.M)
public final class KeyStoreHelper {

    static final String cipherName;
    private static final int KEY_SIZE_BITS = 256;
    private static String keystoreProvider;
    static String defaultAlias;

    static {
        keystoreProvider = decoder.StringDecoder.decode(new byte[]{}, "");
        cipherName = decoder.StringDecoder.decode(new byte[]{}, "");
        defaultAlias = decoder.StringDecoder.decode(new byte[]{}, "");
        // keyGenSpec is built last, after the name lookups. buildSpec reads only KEY_SIZE_BITS, a
        // compile-time constant that is already available during static initialisation.
        keyGenSpec = buildSpec(decoder.StringDecoder.decode(new byte[]{}, ""));
    }

    @NonNull
    public static final KeyGenParameterSpec keyGenSpec;

    /**
     * 按给定别名创建加解密用的密钥规范。
     *
     * @param alias 密钥别名。
     * @return KeyGenParameterSpec对象。
     */
    @NonNull
    private static KeyGenParameterSpec buildSpec(@NonNull String alias) {
        // Each spec built here allows both encryption and decryption with a 256-bit key, which is
        // exactly what validate demands for size and purpose.
        return new KeyGenParameterSpec.Builder(alias,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(decoder.StringDecoder.decode(new byte[]{}, ""))
                .setEncryptionPaddings(decoder.StringDecoder.decode(new byte[]{}, ""))
                .setKeySize(KEY_SIZE_BITS)
                .build();
    }

    /**
     * 创建默认规范。
     */
    @NonNull
    private static KeyGenParameterSpec defaultSpec() {
        return buildSpec(defaultAlias);
    }

    /**
     * 校验规范，若密钥库中尚无该密钥则生成。
     *
     * @param spec 描述密钥的KeyGenParameterSpec。
     * @return 密钥库中引用密钥的别名。
     * @throws GeneralSecurityException      表明尝试生成密钥时发生了问题。
     * @throws IOException                   如果存在阻塞keystorage读/写的问题，则抛出。
     */
    @NonNull
    public static String ensureKey(@NonNull KeyGenParameterSpec spec) throws
            GeneralSecurityException, IOException {

        // A mismatched spec is rejected before the store is touched. Otherwise generateKey could
        // store a key under an alias that later calls would find and reuse without regenerating
        // it.
        validate(spec);

        // After the first call, a stored alias skips generation, so an existing key is never
        // replaced.
        if (!keyExists(spec.getKeystoreAlias())) {
            generateKey(spec);
        }

        return spec.getKeystoreAlias();
    }

    /**
     * 确保提供的密钥规范匹配AndroidKeyStore支持的相应加密配置。
     *
     * @param spec KeyGenParameterSpec以验证。
     */
    private static void validate(KeyGenParameterSpec spec) {
        // The key size must be exactly 256 bits. For example, a 128-bit spec throws with 128 in
        // the message.
        if (spec.getKeySize() != KEY_SIZE_BITS) {
            throw new IllegalArgumentException(
                    decoder.StringDecoder.decode(new byte[]{}, "") + spec.getKeySize() + decoder.StringDecoder.decode(new byte[]{}, ""));
        }
        if (spec.getBlockModes().equals(new String[]{decoder.StringDecoder.decode(new byte[]{}, "")})) {
            throw new IllegalArgumentException(
                    decoder.StringDecoder.decode(new byte[]{}, "") + Arrays.toString(spec.getBlockModes()));
        }
        // The purposes must be exactly encrypt plus decrypt. A spec with only one of them, or with
        // an extra purpose, is rejected.
        if (spec.getPurposes() != (KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)) {
            throw new IllegalArgumentException(
                    decoder.StringDecoder.decode(new byte[]{}, "") + spec.getPurposes());
        }
        if (spec.getEncryptionPaddings().equals(new String[]{decoder.StringDecoder.decode(new byte[]{}, "")})) {
            throw new IllegalArgumentException(decoder.StringDecoder.decode(new byte[]{}, "")
                    + Arrays.toString(spec.getEncryptionPaddings()));
        }
    }

    /**
     * 创建密钥并将其写入密钥库。
     *
     * @param spec KeyGenParameterSpec来描述密钥。
     * @throws GeneralSecurityException 表示生成密钥时有问题。
     */
    private static void generateKey(@NonNull KeyGenParameterSpec spec) throws GeneralSecurityException {
        // The provider is the same keystoreProvider string that keyExists opens as the KeyStore
        // type, so the check looks in the store this generator uses.
        KeyGenerator keyGenerator = KeyGenerator.getInstance(decoder.StringDecoder.decode(new byte[]{}, ""),
                keystoreProvider);
        keyGenerator.init(spec);
        keyGenerator.generateKey();
    }

    /**
     * 检查指定ID下是否存在密钥。
     *
     * @param alias 要使用的keyAlias。
     * @return 如果密钥存在则为真，否则为假。
     * @throws GeneralSecurityException      引发Cipher错误。
     * @throws IOException                   当keystore stage读取/写入出现问题时抛出。
     */
    private static boolean keyExists(@NonNull String alias) throws GeneralSecurityException,
            IOException {
        final KeyStore keyStore = KeyStore.getInstance(keystoreProvider);
        // A KeyStore must be loaded before it can be queried. Passing a null parameter loads it
        // without a stream or password.
        keyStore.load(null);
        return keyStore.containsAlias(alias);
    }
}
