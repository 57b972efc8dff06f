/*
 * Encrypts strings with a key taken directly from a password, and returns them as Base64 text.
 * Both methods cut or extend the password the same way and build the key and Cipher from decoded
 * names, so encrypt and decrypt round-trip only when given the same password. Neither method
 * throws: any failure is printed and yields null.
 */
package zaldaNex;

import android.text.TextUtils;

import com.google.crypto.tink.subtle.Base64;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {
    public static String encrypt(String content, String password) {
        try {
            // TextUtils.isEmpty is true for both null and empty, so either one prints a decoded
            // message and returns null before any key work.
            if (TextUtils.isEmpty(password)) {
                System.out.print(decoder.StringDecoder.decode(new byte[]{}, ""));
                return null;
            }
            //创建AESKey
            SecretKeySpec key = null;
            String createkey = password;
            // Longer passwords are cut, so a 20-character password keeps its first 16 characters.
            // Shorter ones get the decoded filler appended once per missing character, so a
            // 10-character password gets 16 - 10 = 6 appends.
            if (password.length() != 16) {
                if (password.length() > 16) {
                    createkey = password.substring(0, 16);
                }
                if (password.length() < 16) {
                    int num = 16 - password.length();
                    for (int i = 0; i < num; i++) {
                        createkey += decoder.StringDecoder.decode(new byte[]{}, "");
                    }
                }
            }
            byte[] data = null;
            try {
                // decrypt repeats this same shaping and charset conversion, and that is what lets
                // it rebuild the identical key.
                data = createkey.getBytes(decoder.StringDecoder.decode(new byte[]{}, ""));
                key = new SecretKeySpec(data, decoder.StringDecoder.decode(new byte[]{}, ""));

                //创建密码器
                Cipher cipher = Cipher.getInstance(decoder.StringDecoder.decode(new byte[]{}, ""),
                        decoder.StringDecoder.decode(new byte[]{}, ""));
                cipher.init(Cipher.ENCRYPT_MODE, key);//初始化加密器
                byte[] byteContent = content.getBytes(decoder.StringDecoder.decode(new byte[]{}, ""));
                return Base64.encode(cipher.doFinal(byteContent));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return null;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public static String decrypt(String content, String password) {
        try {
            String createkey = password;
            // Unlike encrypt, this method makes no empty check. A null password throws inside the
            // try, and the method returns null.
            if (password.length() != 16) {
                if (password.length() > 16) {
                    createkey = password.substring(0, 16);
                }
                if (password.length() < 16) {
                    int num = 16 - password.length();
                    for (int i = 0; i < num; i++) {
                        createkey += decoder.StringDecoder.decode(new byte[]{}, "");
                    }
                }
            }
            //创建AESKey
            byte[] data = createkey.getBytes(decoder.StringDecoder.decode(new byte[]{}, ""));
            SecretKeySpec key = new SecretKeySpec(data, decoder.StringDecoder.decode(new byte[]{}, ""));

            //创建密码器
            Cipher cipher = Cipher.getInstance(decoder.StringDecoder.decode(new byte[]{}, ""),
                    decoder.StringDecoder.decode(new byte[]{}, ""));
            cipher.init(Cipher.DECRYPT_MODE, key);//初始化解密器
            // Malformed Base64 fails here and reaches the outer catch. A wrong password or altered
            // bytes fail in doFinal below, and both paths return null.
            byte[] byteContent = Base64.decode(content);
            try {
                byte[] result = cipher.doFinal(byteContent);
                return new String(result, decoder.StringDecoder.decode(new byte[]{},
                        ""));
            } catch (Exception e) {
                System.out.println(e.toString());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
