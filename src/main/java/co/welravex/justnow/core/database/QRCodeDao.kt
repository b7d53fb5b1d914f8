/*
 * Room queries for QR codes. Codes are looked up by id, code text or shop, and a needsValidation
 * flag is set and read.
 */
package co.welravex.justnow.core.database

import androidx.room.Dao
import androidx.room.Query
import co.welravex.justnow.core.model.QRCode

@Dao
interface QRCodeDao: BaseDao<QRCode> {
    @Query("select * from qr_code")
    suspend fun getAll(): List<QRCode>

    @Query("select * from qr_code where id = :id")
    suspend fun getQRCodeById(id: Int): QRCode?

    @Query("select * from qr_code where qrCode = :qrCode")
    suspend fun getQRCodeByCode(qrCode: String): QRCode?

    @Query("select * from qr_code where shopId = :shopId")
    suspend fun getQRCodeByShopId(shopId: Int): QRCode?

    @Query("update qr_code SET needsValidation = 0 WHERE qrCode = :qrCode")
    suspend fun setNeedsValidationFalseByQrCode(qrCode: String)

    /**
     * Codes leave this list once setNeedsValidationFalseByQrCode clears their flag.
     */
    @Query ("select * from qr_code where needsValidation = 1")
    suspend fun getQRCodesThatNeedValidation(): List<QRCode>
}
