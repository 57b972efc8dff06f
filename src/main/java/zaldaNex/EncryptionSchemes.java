/*
 * Holds one key-encryption scheme and one AEAD template, AES-256-GCM from Tink's AesGcmKeyManager;
 * its KeyTemplate is built once, when the enum class loads.
 */
package zaldaNex;

import com.google.crypto.tink.KeyTemplate;
import com.google.crypto.tink.aead.AesGcmKeyManager;

/** The schemes of TinkAeadCipher's keyset, over Tink's key templates. */
final class EncryptionSchemes {

    enum KeyEncryptionScheme {
        LEGACY
    }

    enum AeadKeyTemplates {
        Aes256GcmTemplate(AesGcmKeyManager.aes256GcmTemplate());

        private final KeyTemplate keyTemplate;

        AeadKeyTemplates(KeyTemplate keyTemplate) {
            this.keyTemplate = keyTemplate;
        }

        KeyTemplate getKeyTemplate() {
            return keyTemplate;
        }
    }
}
