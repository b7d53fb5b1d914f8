package co.welravex.justnow.core.typeConverters

import androidx.room.TypeConverter
import co.welravex.justnow.core.utils.AESHelper

/**
 * The column holds AESHelper ciphertext; plain text exists only in memory.
 */
class PasswordEncryptionTypeConverter {
    @TypeConverter
    fun fromString(encrypted: String): String {
        return AESHelper.decrypt(encrypted)
    }

    @TypeConverter
    fun toString(decrypted: String): String {
        return AESHelper.encrypt(decrypted)
    }
}
