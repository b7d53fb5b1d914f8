/*
 * Wraps QR code access: local lookups and updates go to QRCodeDao, while validation goes to the
 * remote ApiService. No state is kept here; each method is a single suspend call, so results and
 * any exception come straight from the DAO or API.
 */
package co.welravex.justnow.core.repository

import co.welravex.justnow.core.database.QRCodeDao
import co.welravex.justnow.core.model.QRCode
import co.welravex.justnow.core.request.ApiService
import co.welravex.justnow.core.response.ResponseValidateQRCode
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class QrCodeRepository @Inject constructor(private val qrCodeDao: QRCodeDao, private val apiService: ApiService) {

    suspend fun getQrCodesThatNeedValidation(): List<QRCode>{
        return qrCodeDao.getQRCodesThatNeedValidation()
    }

    /**
     * Null when no stored code matches.
     */
    suspend fun getQRCodeByQRCode(barcode: String): QRCode?{
        return qrCodeDao.getQRCodeByCode(barcode)
    }

    suspend fun updateQrCode(qrCode: QRCode){
        return qrCodeDao.update(qrCode)
    }

    /**
     * The nullable response is passed through unchanged, so callers must handle a null result as
     * well as a thrown network error.
     */
    suspend fun validateQrCode(qrCode: String, timestamp: Int): ResponseValidateQRCode?{
        return apiService.validateQRCode(qrCode, timestamp)
    }
}
