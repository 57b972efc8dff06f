/*
 * Gives the whole process one Tink-backed authenticated cipher for strings. The first getInstance
 * call builds it: it registers Tink, ensures the master key through KeyStoreHelper, and loads or
 * creates a keyset from the Aes256GcmTemplate key template in shared preferences, wrapped by that
 * key. encrypt and decrypt then share one Aead and exchange Base64 text.
 */
package zaldaNex;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.config.TinkConfig;
import com.google.crypto.tink.integration.android.AndroidKeysetManager;
import com.google.crypto.tink.subtle.Base64;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

@RequiresApi(api = Build.VERSION_CODES.M)
public class TinkAeadCipher {
    private static final String prefFileName;
    private static final String keysetName;

    static {
        keysetName = decoder.StringDecoder.decode(new byte[]{}, "");
        prefFileName = decoder.StringDecoder.decode(new byte[]{}, "");
    }

    private static TinkAeadCipher instance;
    /**
     * Only the first caller's context builds the instance, and later contexts are ignored. If
     * construction throws, instance stays null and the next call tries again.
     */
    public static synchronized TinkAeadCipher getInstance(Context context) throws GeneralSecurityException, IOException {
        if (instance == null) {
            instance = new TinkAeadCipher(context);
        }
        return instance;
    }

    private final String packageName;
    // 消息验证
    private final Aead aead;

    private TinkAeadCipher(Context context) throws GeneralSecurityException, IOException {
        TinkConfig.register();
        packageName = context.getPackageName();
        // 确保密钥库中存在主密钥并返回其别名
        String masterKeyUri = KeyStoreHelper.ensureKey(KeyStoreHelper.keyGenSpec);
        // 将所有部件连接在一起。
        KeysetHandle handle;
        EncryptionSchemes.KeyEncryptionScheme config = EncryptionSchemes.KeyEncryptionScheme.LEGACY;
        // 设置生成新密钥时使用的密钥模板
        handle = new AndroidKeysetManager.Builder()
                .withKeyTemplate(EncryptionSchemes.AeadKeyTemplates.Aes256GcmTemplate.getKeyTemplate())
                .withSharedPref(context, decoder.StringDecoder.decode(new byte[]{}, "") + context.getPackageName(), decoder.StringDecoder.decode(new byte[]{}, "") + context.getPackageName())
                .withMasterKeyUri(decoder.StringDecoder.decode(new byte[]{}, "") + masterKeyUri)
                .build()
                //获取基本keysetHandle
                .getKeysetHandle();

        aead = handle.getPrimitive(Aead.class);
    }

    // 加密
    public String encrypt(String plainText, String associateText) throws GeneralSecurityException {
        byte[] plainTextByte = plainText.getBytes(StandardCharsets.UTF_8);
        // Empty and null associated text are treated alike, as no associated data. decrypt must
        // receive matching associated text, or authentication fails.
        byte[] aad = TextUtils.isEmpty(associateText) ? null : associateText.getBytes(StandardCharsets.UTF_8);
        byte[] ciphertext = aead.encrypt(plainTextByte, aad);
        return Base64.encode(ciphertext);
    }

    // 解密
    public String decrypt(String encryptedText, String associateText) throws GeneralSecurityException {
        byte[] encryptedTextByte = Base64.decode(encryptedText, Base64.DEFAULT);
        byte[] aad = TextUtils.isEmpty(associateText) ? null : associateText.getBytes(StandardCharsets.UTF_8);
        // Aead.decrypt throws GeneralSecurityException when the ciphertext was altered or the
        // associated text differs, so no partial plaintext is returned.
        ByteBuffer byteBuffer = ByteBuffer.wrap(aead.decrypt(encryptedTextByte, aad));
        return StandardCharsets.UTF_8.decode(byteBuffer).toString();
    }

}
