/*
 * Checks the migrations by building a bare version-3 database in memory, running the named
 * migrations from AppDatabase on it in the given order, and reading single rows back as strings.
 * JUnit makes a new instance for each test, so each test gets its own database, which is closed
 * after the test. The last test uses the app's Room database instead.
 */
package co.welravex.justnow.core.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import co.welravex.justnow.core.model.ClaimedOffer
import co.welravex.justnow.core.model.Snapshot
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Upgrades of a stored database from older versions, and the claim queries. */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private val app = RuntimeEnvironment.getApplication()

    /** An empty database at version 3: the offer table of then, and the user table as 4 expects it. */
    private val db: SupportSQLiteDatabase = FrameworkSQLiteOpenHelperFactory().create(
        SupportSQLiteOpenHelper.Configuration.builder(app).name(null).callback(object : SupportSQLiteOpenHelper.Callback(3) {
            // Both callbacks do nothing, so the only tables are the ones the execSQL calls below
            // create.
            override fun onCreate(db: SupportSQLiteDatabase) {}
            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }).build()
    ).writableDatabase.apply {
        // Version-3 columns, including shop as text and discount_type; the first test expects
        // shopId and discountType after migrating.
        execSQL("CREATE TABLE Offer (latitude REAL, longitude REAL, id INTEGER, expireDate TEXT, name TEXT, " +
            "oldPrice REAL, newPrice REAL, discount REAL, geoLocation TEXT, shopName TEXT, shop TEXT, " +
            "discount_type TEXT, urlImage TEXT, bareCode TEXT, units INTEGER, isClaimed INTEGER, validated INTEGER, " +
            "description TEXT, endDate TEXT, country TEXT, displayPrice REAL, claimedAtDate TEXT, discountPercentage REAL)")
        execSQL("CREATE TABLE User (name TEXT, email TEXT, password TEXT, token TEXT, request_token TEXT, type TEXT, id INTEGER)")
    }

    @After
    fun closeDatabase() = db.close()

    /**
     * Reads each migration from a static field of AppDatabase by reflection, so the names must
     * match the field names.
     */
    private fun migrate(vararg names: String) = names.forEach {
        (AppDatabase::class.java.getDeclaredField(it).apply { isAccessible = true }.get(null) as Migration).migrate(db)
    }

    /**
     * Returns the first row as strings and keeps SQL nulls as null; an empty result fails the
     * assertion.
     */
    private fun row(sql: String): List<Any?> = db.query(sql).use { c ->
        assertTrue(c.moveToFirst())
        (0 until c.columnCount).map { if (c.isNull(it)) null else c.getString(it) }
    }

    @Test
    fun anOfferNeverClaimedAndWithoutDiscountTypeIsCopiedFrom3() {
        // shop holds JSON with id 3, while discount_type and claimedAtDate are null.
        db.execSQL("INSERT INTO Offer VALUES (48.2, 16.3, 5, '2020-01-31', 'Bread', 2, 1, 1, 'geo', 'Bakery', " +
            "'{\"id\":3}', null, 'url', '123', 4, 0, 0, 'fresh', '2020-02-01', 'AT', 1, null, 50)")
        migrate("MIGRATION_3_4")
        // shopId is expected to be 3, taken from the shop JSON, and both nulls are expected to
        // stay null.
        assertEquals(listOf("5", "3", null, null), row("SELECT id, shopId, discountType, claimedAtDate FROM Offer"))
    }

    @Test
    fun upgradeFrom4CopiesEveryUserAndOffersWithoutDates() {
        // The offer insert below uses version-4 column names, so the database must reach version 4
        // first.
        migrate("MIGRATION_3_4")
        db.execSQL("INSERT INTO User VALUES (null, 'a@example.com', 'p', 't', 'r1', 'email', 1), " +
            "('Ana', 'ana@example.com', 'p', 't', 'r2', 'email', 2)")
        db.execSQL("INSERT INTO Offer (latitude, longitude, id, name, oldPrice, newPrice, discount, geoLocation, shop, " +
            "shopId, discountType, urlImage, barcode, units, isClaimed, validated, description, displayPrice, " +
            "discountPercentage) VALUES (48.2, 16.3, 5, 'Bread', 2, 1, 1, 'geo', '{}', 3, null, 'url', '123', 4, 0, 0, " +
            "'fresh', 1, 50)")
        migrate("MIGRATION_4_5")
        // max ignores the null name, so the answer is Ana; the count of 2 shows that both users
        // are kept.
        assertEquals(listOf("2", "Ana"), row("SELECT count(*), max(name) FROM User"))
        // The missing endDate and claimedAt are expected as 0, and offerTypeId is expected to be
        // 3.
        assertEquals(listOf("5", "3", null, "0", "0"), row("SELECT id, offerTypeId, discountType, endDate, claimedAt FROM Offer"))
        // The value 4 from the units column is expected inside the stock JSON.
        assertTrue(row("SELECT stock FROM Offer")[0].toString().contains("\"units\":4"))
    }

    @Test
    fun upgradesFrom6And7KeepWhetherAnOfferIsActive() {
        // Brings the schema to version 6, so the insert can use its columns, including active.
        migrate("MIGRATION_3_4", "MIGRATION_4_5", "MIGRATION_5_6")
        db.execSQL("INSERT INTO Offer (latitude, longitude, id, name, oldPrice, newPrice, discount, geoLocation, shop, " +
            "shopId, stock, offerTypeId, discountType, urlImage, barcode, isClaimed, validated, discountPercentage, " +
            "active) VALUES (48.2, 16.3, 5, 'Bread', 2, 1, 1, 'geo', '{}', 3, '{}', 1, '%', 'url', '123', 0, 0, 50, 0)")
        migrate("MIGRATION_6_7")
        // The inactive flag 0 must survive each of the later steps.
        assertEquals(listOf("5", "0"), row("SELECT id, active FROM Offer"))
        migrate("MIGRATION_7_8")
        assertEquals(listOf("5", "0"), row("SELECT id, active FROM Offer"))
    }

    @Test
    fun validatedOffersAtAShopAreThoseWhoseClaimWasValidated() = runBlocking {
        // The app's Room database, not the bare one above.
        val room = AppDatabase.getAppDatabase(app)
        // Only snapshot 9011 sets validated; 9012 leaves it unset.
        room.snapshotDao().insertArray(listOf(Snapshot(id = 9011, shopId = 93, validated = 1), Snapshot(id = 9012, shopId = 93)))
        room.claimedOfferDao().insertArray(listOf(
            ClaimedOffer(snapshotId = 9011, userId = 91, shopId = 93, status = "claimed"),
            ClaimedOffer(snapshotId = 9012, userId = 91, shopId = 93, status = "claimed")))
        // Both claims are by user 91 at shop 93, so only the validated snapshot is expected.
        assertEquals(listOf(9011), room.snapshotDao().getValidatedOffersForShop(93, 91).map { it.id })
    }
}
