/*
 * Bridges the offers API and local storage, and rewrites in-memory offer lists for the UI. Most
 * suspend methods only forward to ApiService, but deleteCrowdOffer also deletes the local
 * crowd-offer row. saveClaimedOffers is the main local path: it marks each claim's snapshot as
 * claimed or validated and works out which user owns the claim. When asked, it then stores the
 * claim, snapshot, shop and shop QR codes through saveOfferShopQRCode, and converts the snapshots
 * to Offers. updateValidatedOffers needs that save to run first, because it matches server
 * validations to claims by the snapshotId the save assigns. The mark and update helpers copy the
 * given list and swap in newly built offer objects.
 */
package co.welravex.justnow.core.repository

import co.welravex.justnow.core.database.ClaimedOfferDao
import co.welravex.justnow.core.database.CrowdOfferDao
import co.welravex.justnow.core.database.QRCodeDao
import co.welravex.justnow.core.database.ShopDao
import co.welravex.justnow.core.database.SnapshotDao
import co.welravex.justnow.core.database.UserDao
import co.welravex.justnow.core.model.BaseOffer
import co.welravex.justnow.core.model.ClaimedOffer
import co.welravex.justnow.core.model.CrowdOffer
import co.welravex.justnow.core.model.Offer
import co.welravex.justnow.core.model.Shop
import co.welravex.justnow.core.model.Snapshot
import co.welravex.justnow.core.model.ValidatedOffer
import co.welravex.justnow.core.request.ApiService
import co.welravex.justnow.core.response.RequestResponse
import co.welravex.justnow.core.response.ResponseAddCrowdOffer
import co.welravex.justnow.core.response.ResponseClaimOffer
import co.welravex.justnow.core.response.ResponseClaimedOffers
import co.welravex.justnow.core.response.ResponseCrowdOfferDetails
import co.welravex.justnow.core.response.ResponseOfferDetails
import co.welravex.justnow.core.response.ResponseOffersMap
import co.welravex.justnow.core.response.ResponseSavedOffer
import co.welravex.justnow.core.response.ResponseToggleLike

import com.google.gson.internal.LinkedTreeMap

import java.text.ParseException
import java.util.Date

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.MultipartBody
import okhttp3.RequestBody

@Singleton
class OfferRepository @Inject constructor(
    private val snapshotDao: SnapshotDao,
    private val claimedOfferDao: ClaimedOfferDao,
    private val userDao: UserDao,
    private val qrCodeDao: QRCodeDao,
    private val shopDao: ShopDao,
    private val crowdOfferDao: CrowdOfferDao,
    private val apiService: ApiService
) {

    suspend fun getClaimedOffers(userId: Int, params: HashMap<String, String>): ResponseClaimedOffers {
        return apiService.getClaimedOffers(userId, params)
    }

    suspend fun claimOffer(offerId: Int, params: HashMap<String, String>): ResponseClaimOffer {
        return apiService.claimOffer(offerId, params)
    }

    suspend fun getOffersForMap(params: HashMap<String, String>): ResponseOffersMap {
        return apiService.getOffersForMap(params)
    }

    suspend fun getOfferDetails(offerId: Int, params: HashMap<String, String>): ResponseOfferDetails {
        return apiService.getOfferDetails(offerId, params)
    }

    suspend fun getCrowdOfferDetails(offerId: Int, params: HashMap<String, String>): ResponseCrowdOfferDetails {
        return apiService.getCrowdOfferDetails(offerId, params)
    }

    suspend fun getOffersList(url: String, params: HashMap<String, String>): ResponseOffersMap {
        return apiService.getOffersList(url, params)
    }

    suspend fun saveCrowdOffer(params: HashMap<String, String>): ResponseSavedOffer {
        return apiService.saveCrowdOffer(params)
    }

    suspend fun publishOffer(
        params: HashMap<String, RequestBody>,
        file: MultipartBody.Part
    ): ResponseAddCrowdOffer {
        return apiService.addCrowdOffer(params, file)
    }

    suspend fun reportCrowdOffer(params: HashMap<String, String>): RequestResponse {
        return apiService.reportCrowdOffer(params)
    }

    suspend fun toggleLikeCrowdOffer(params: HashMap<String, String>): ResponseToggleLike {
        return apiService.toggleLikeCrowdOffer(params)
    }

    suspend fun deleteCrowdOffer(params: HashMap<String, String>): RequestResponse {
        // A missing key falls back to "0", but a value that is not an integer makes parseInt throw
        // NumberFormatException before anything is deleted.
        val crowdOfferId = Integer.parseInt(params["crowd_offer_id"] ?: "0")
        // The local row is removed before the remote call, so it is already gone if the API call
        // throws.
        crowdOfferDao.deleteById(crowdOfferId)
        return apiService.deleteCrowdOffer(params)
    }

    /**
     * Claims without a snapshot are skipped and left out of the result. The returned Offers keep
     * the order of the remaining claims.
     */
    suspend fun saveClaimedOffers(claimedOffers: List<ClaimedOffer>, userId: Int, saveQrCodes: Boolean): List<Offer> {
        val snapshots = mutableListOf<Snapshot>()

        claimedOffers.forEach { offer ->
            val snapshot = offer.snapshot ?: return@forEach
            snapshot.loadItself()

            // A validatedAt of epoch zero counts as not validated, the same as null. For example,
            // Date(0) gives 0 and any later time gives 1.
            snapshot.validated = if (offer.validatedAt != null && offer.validatedAt.time != 0L) 1 else 0
            snapshot.isClaimed = true
            snapshot.claimedAt = offer.claimedAt
            // This link is what updateValidatedOffers later compares against
            // ValidatedOffer.offersSnapshotId.
            offer.snapshotId = snapshot.id

            val claimedByUser = snapshot.claimedByUser
            // The owning user is only resolved when claimedByUser arrived as a Gson generic map.
            // For any other type, offer.userId is not touched, and the passed userId is not
            // applied either.
            if (claimedByUser is LinkedTreeMap<*, *>) {
                val claimedByUserMap = claimedByUser as LinkedTreeMap<String, Any>
                if (claimedByUserMap.containsKey("user_id")) {
                    try {
                        // Gson stores untyped JSON numbers in a LinkedTreeMap as Double, so 42.0
                        // becomes 42. A null value becomes 0.
                        offer.userId = (claimedByUserMap["user_id"] as Double?)?.toInt() ?: 0
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // If the value is neither Double nor Int, this cast throws
                        // ClassCastException out of saveClaimedOffers.
                        offer.userId = (claimedByUserMap["user_id"]) as Int
                    }
                } else {
                    // Fallback to passed userId if "user_id" key is not present
                    offer.userId = userId
                }
            }

            // Without this flag, claims and snapshots are only changed in memory and nothing is
            // written to the DAOs.
            if (saveQrCodes) {
                saveOfferShopQRCode(offer)
            }

            snapshots.add(snapshot)
        }

        return getOffersFromSnapshots(snapshots)
    }

    suspend fun saveOfferShopQRCode(claimedOffer: ClaimedOffer) {
        val snapshot = claimedOffer.snapshot
        // Does nothing when the claim has no snapshot.
        snapshot?.let {
            // SnapshotDao's shop queries join a claim to its shop and match only the 'claimed' state;
            // the server's claim object carries neither, so both come from the snapshot here.
            claimedOffer.shopId = snapshot.shopId
            // An existing status from the server is kept; only a null status is set.
            if (claimedOffer.status == null) claimedOffer.status = "claimed"
            // Writes go in this order: claim, then snapshot, then the snapshot's shop, then that
            // shop's QR codes.
            claimedOfferDao.insert(claimedOffer)
            snapshotDao.insert(snapshot)
            shopDao.insert(snapshot.shop)
            saveQRCodeForSnapshot(snapshot)
        }
    }

    /**
     * Stores each QR code of the snapshot's shop. Codes already stored keep their local validation
     * state.
     */
    private suspend fun saveQRCodeForSnapshot(snapshot: Snapshot) {
        val prefix = "offers.example/qr/"

        // A shop with a null QR code list is treated as having none.
        val toInsert = snapshot.shop.qrCodes ?: emptyList()
        toInsert.forEach { qrCodeToInsert ->
            val existingQRCode = qrCodeDao.getQRCodeById(qrCodeToInsert.id)
            // Keeps only the text after the first occurrence of the prefix. For example, a code
            // made of anything, then the prefix, then ABC becomes ABC.
            if (qrCodeToInsert.qrCode.contains(prefix)) {
                qrCodeToInsert.qrCode = qrCodeToInsert.qrCode.substring(qrCodeToInsert.qrCode.indexOf(prefix) + prefix.length)
            }

            // Copying needsValidation and validatedAt from the stored row stops a server refresh
            // from undoing a validation made on this device. All other fields are overwritten by
            // the update.
            if (existingQRCode != null) {
                qrCodeToInsert.needsValidation = existingQRCode.needsValidation
                qrCodeToInsert.validatedAt = existingQRCode.validatedAt
                qrCodeDao.update(qrCodeToInsert)
            } else {
                qrCodeDao.insert(qrCodeToInsert)
            }
        }
    }

    suspend fun saveOfferShopQRCode(snapshot: Snapshot) {
        // With no logged-in user, the built claim gets userId 0.
        val user = userDao.getLoggedInUser()
        // A stored snapshot's barcode overrides the incoming one, and a missing stored row leaves
        // the incoming barcode as is.
        snapshotDao.getSnapshotById(snapshot.id)?.let { snapshot.productBarcode = it.productBarcode }
        snapshot.loadItself()

        val claimedOffer = ClaimedOffer().apply {
            barcode = snapshot.productBarcode
            claimedAt = snapshot.claimedAt
            this.snapshot = snapshot
            // units holds the decimal string of stockUnits. For example, 3 becomes "3".
            units = snapshot.stockUnits.toString()
            userId = user?.id ?: 0
            snapshotId = snapshot.id
        }

        saveOfferShopQRCode(claimedOffer)
        saveQRCodeForSnapshot(snapshot)
    }

    /**
     * Returns the offerId of each claim matched by a server validation, in the order of
     * validatedOffers.
     */
    suspend fun updateValidatedOffers(
        qrCode: String,
        validatedOffers: List<ValidatedOffer>,
        claimedOffers: List<ClaimedOffer>
    ): List<Int> {
        // With no logged-in user, nothing is saved and the QR code flag stays as it is.
        val user = userDao.getLoggedInUser() ?: return emptyList()
        val shopOfferIds = mutableListOf<Int>()

        // Saving first sets each claim's snapshotId, which the matching below relies on. It also
        // stores the shop and its QR codes.
        saveClaimedOffers(claimedOffers, user.id, true)

        // For each validated entry, only the first claim with the same snapshotId is updated,
        // because of the break. Entries with no match are ignored.
        for (i in validatedOffers.indices) {
            for (offer in claimedOffers) {
                if (validatedOffers[i].offersSnapshotId == offer.snapshotId) {
                    // A claim whose snapshot is null adds 0. Two validated entries that match
                    // claims of the same offer add its id twice.
                    shopOfferIds.add(offer.snapshot?.offerId ?: 0)

                    try {
                        offer.validatedAt = validatedOffers[i].validatedAt
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                    offer.snapshot?.validated = 1
                    // The claim is written again, now carrying the server's validatedAt.
                    claimedOfferDao.insert(offer)

                    // Persist the updated snapshot
                    offer.snapshot?.let { snapshotDao.insert(it) }

                    break
                }
            }
        }

        // Remove validation requirement for the QR code
        qrCodeDao.setNeedsValidationFalseByQrCode(qrCode)
        // The QR code's validation flag is cleared even when no entry matched.
        return shopOfferIds
    }

    /**
     * Returns a null-safe copy of the list in which every Offer with the same id is replaced. The
     * input list itself is not changed.
     */
    fun markOfferAsClaimed(offers: List<BaseOffer>?, offer: Offer): List<BaseOffer> {
        if (offers == null) {
            return emptyList()
        }

        val mutableOffers = offers.toMutableList()
        for (i in mutableOffers.indices) {
            val currentOffer = mutableOffers[i]
            if (currentOffer is Offer) {
                if (currentOffer.id == offer.id) {
                    // The replacement is built from the passed offer, not the list element, and is
                    // stamped with the current time.
                    val claimedOffer = Offer(offer).apply  {
                        isClaimed = true
                        claimedAt = Date()
                    }
                    mutableOffers[i] = claimedOffer
                }
            }
        }

        return mutableOffers
    }

    /**
     * Null offers give an empty list. Null offerIds return the same list instance, not a copy.
     */
    fun markOfferAsValidated(offers: List<BaseOffer>?, offerIds: List<Int>?): List<BaseOffer> {
        if (offers == null) {
            return emptyList()
        }

        if (offerIds == null) {
            return offers
        }

        val mutableOffers = offers.toMutableList()
        for (i in mutableOffers.indices) {
            val currentOffer = mutableOffers[i]
            if (currentOffer is Offer) {
                if (offerIds.contains(currentOffer.id)) {
                    // Unlike markOfferAsClaimed, the replacement is built from the list element
                    // itself.
                    val validatedOffer = Offer(currentOffer).apply  {
                        validated = 1
                    }
                    mutableOffers[i] = validatedOffer
                }
            }
        }

        return mutableOffers
    }

    /**
     * Only the first CrowdOffer with a matching id is replaced. Elements that are not CrowdOffers
     * are never compared.
     */
    fun updateCrowdOfferInArray(offers: List<BaseOffer>?, crowdOffer: CrowdOffer): List<BaseOffer> {
        if (offers == null) {
            return emptyList()
        }

        val mutableOffers = offers.toMutableList()
        for (i in mutableOffers.indices) {
            val currentOffer = mutableOffers[i]
            if (currentOffer is CrowdOffer) {
                if (currentOffer.id == crowdOffer.id) {
                    val updatedCrowdOffer = CrowdOffer(crowdOffer)
                    mutableOffers[i] = updatedCrowdOffer
                    break
                }
            }
        }

        return mutableOffers
    }

    /**
     * Marks every stored claimed row for this shop and user as validated, and writes them back in
     * one updateArray call.
     */
    suspend fun setOffersClaimedAsValidated(shop: Shop, userId: Int): List<Int> {
        val claimedOffers = snapshotDao.getClaimedOffersForShop(shop.id, userId)
        val offerIds = mutableListOf<Int>()
        claimedOffers.forEach {
            it.validated = 1
            // The returned ids come from id on the stored rows.
            offerIds.add(it.id)
        }
        // When the DAO returns no rows, this writes an empty list and the method returns an empty
        // list.
        snapshotDao.updateArray(claimedOffers)
        return offerIds
    }

    /**
     * Converts every stored snapshot, with no filter for claim or validation state.
     */
    suspend fun getOffersFromSnapshots() = getOffersFromSnapshots(snapshotDao.getAll())

    suspend fun getValidatedOffers(shopId: Int, userId: Int) = getOffersFromSnapshots(snapshotDao.getValidatedOffersForShop(shopId, userId))

    /**
     * The mapping is one to one and keeps the input order. An empty input gives an empty list.
     */
    private fun getOffersFromSnapshots(snapshots: List<Snapshot>): List<Offer> {
        return snapshots.map { it.toOffer() }
    }

    suspend fun getShopsForClaimedOffers(): List<Shop> {
        return snapshotDao.getShopsForClaimedOffers()
    }

    suspend fun saveCrowdOffer(crowdOffer: CrowdOffer) {
        crowdOfferDao.insert(crowdOffer)
    }

    suspend fun saveCrowdOffers(crowdOffers: List<CrowdOffer>) {
        crowdOfferDao.insertArray(crowdOffers)
    }

    /**
     * Only the given user's crowd offers are returned, as filtered by the DAO.
     */
    suspend fun getAllSavedCrowdOffers(userId: Int): List<CrowdOffer> {
        return crowdOfferDao.getAll(userId)
    }

}
