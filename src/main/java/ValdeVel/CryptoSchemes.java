/*
 * Names the schemes of a Tink keyset: one key scheme and one AEAD scheme, whose template is Tink's
 * AES-256-GCM key template.
 */
package ValdeVel;

import com.google.crypto.tink.KeyTemplate;
import com.google.crypto.tink.aead.AesGcmKeyManager;

/** The schemes of TinkCrypter's keyset, over Tink's key templates. */
final class CryptoSchemes {

    enum KeyScheme {
        DEFAULT
    }

    enum AeadScheme {
        DEFAULT(AesGcmKeyManager.aes256GcmTemplate());

        private final KeyTemplate keyTemplate;

        AeadScheme(KeyTemplate keyTemplate) {
            this.keyTemplate = keyTemplate;
        }

        KeyTemplate getKeyTemplate() {
            return keyTemplate;
        }
    }
}
