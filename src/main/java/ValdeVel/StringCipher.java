/*
 * Encrypts and decrypts strings with a key taken directly from a password, returning Base64 text.
 * Both methods normalise the password to 16 characters in the same way, encode it with a decoded
 * charset, and build a Cipher from decoded transformation and provider names. Because of this,
 * text from encrypt only decrypts with a password that normalises to the same key. Failures are
 * printed and reported as null rather than thrown.
 */
package ValdeVel;

import android.text.TextUtils;

import com.google.crypto.tink.subtle.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StringCipher {

    /**
     * 加密函数
     *
     * @param content 需要加密的内容
     * @param password 加密密码
     * @return encrypted string
     */
    public static String encrypt(String content, String password) {
        try {
            String key = password;
            // TextUtils.isEmpty is true for both null and "", so either prints a message and
            // returns null without encrypting.
            if (TextUtils.isEmpty(password)) {
                System.out.print(strings.StringDecoder.decode(new byte[]{}, ""));
                return null;
            }
            // Truncate or pad the password to a 16-character key
            int length = password.length();
            // For example, a 20-character password keeps its first 16 characters, while a
            // 10-character one gets the decoded pad string appended 6 times.
            if (length != 16) {
                if (length > 16) {
                    key = password.substring(0, 16);
                } else if (length < 16) {
                    int gap = 16 - length;
                    key = password;
                    for (int i = 0; i < gap; i++) {
                        key = key + strings.StringDecoder.decode(new byte[]{}, "");
                    }
                }
            }
            // Any exception from here on, such as a key the cipher refuses, is caught below and
            // becomes null.
            byte[] b_key = key.getBytes(strings.StringDecoder.decode(new byte[]{}, ""));
            SecretKeySpec secretKeySpec = new SecretKeySpec(b_key, strings.StringDecoder.decode(new byte[]{}, ""));
            Cipher cipher = Cipher.getInstance(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, ""));
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            byte[] result = cipher.doFinal(content.getBytes(strings.StringDecoder.decode(new byte[]{}, "")));
            // This is Tink's subtle Base64, which decrypt uses to reverse the encoding.
            return Base64.encode(result);

        } catch (Exception e) {
            // Callers get null both for an empty password and for any crypto failure, and cannot
            // tell the two apart.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 解密函数
     *
     * @param content 待解密内容
     * @param password 解密密钥
     * @return decrypted string
     */
    public static String decrypt(String content, String password) {

        try {
            // There is no empty check here: a null password throws at length(), which the outer
            // handler turns into null.
            String key = password;
            // Truncate or pad the password to a 16-character key
            int length = password.length();
            // Must stay identical to the normalisation in encrypt, or existing ciphertexts will no
            // longer decrypt.
            if (length != 16) {
                if (length > 16) {
                    key = password.substring(0, 16);
                } else if (length < 16) {
                    int gap = 16 - length;
                    key = password;
                    for (int i = 0; i < gap; i++) {
                        key = key + strings.StringDecoder.decode(new byte[]{}, "");
                    }
                }
            }
            byte[] b_key = key.getBytes(strings.StringDecoder.decode(new byte[]{}, ""));
            SecretKeySpec secretKeySpec = new SecretKeySpec(b_key, strings.StringDecoder.decode(new byte[]{}, ""));
            Cipher cipher = Cipher.getInstance(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, ""));
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            // Malformed Base64 throws here and is handled by the outer catch.
            byte[] bytes = Base64.decode(content);
            // The inner catch covers doFinal and the charset decoding; it prints only the
            // exception text and returns null.
            try {
                byte[] data = cipher.doFinal(bytes);
                return new String(data, strings.StringDecoder.decode(new byte[]{}, ""));
            } catch (Exception e) {
                System.out.println(e.toString());
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
