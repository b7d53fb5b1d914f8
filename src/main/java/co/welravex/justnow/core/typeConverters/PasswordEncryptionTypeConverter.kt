package co.welravex.justnow.core.typeConverters

import androidx.room.TypeConverter
import co.welravex.justnow.core.utils.AESHelper

/**
 * The column holds AESHelper ciphertext; plain text exists only in memory. Room cannot tell two
 * String-to-String converters apart, so the ciphertext text is stored as its UTF-8 bytes.
 */
class PasswordEncryptionTypeConverter {
    @TypeConverter
    fun fromString(encrypted: ByteArray): String {
        return AESHelper.decrypt(String(encrypted, Charsets.UTF_8))
    }

    @TypeConverter
    fun toString(decrypted: String): ByteArray {
        return AESHelper.encrypt(decrypted).toByteArray(Charsets.UTF_8)
    }
}
