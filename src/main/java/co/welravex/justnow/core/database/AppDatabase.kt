/*
 * Defines the app's Room database, hands out one shared instance, and upgrades stored data from
 * schema 3 up to 8. getAppDatabase builds the instance lazily under a lock, and buildDatabase
 * registers the five migrations, which Room runs in ascending order from the stored version to 8.
 * Most migrations rebuild Offer the same way: rename it to AuxOffer, create the new layout, copy
 * each row through a hand-built INSERT whose values follow the new column order, then drop
 * AuxOffer. A store with no registered path is wiped and recreated instead.
 */
package co.welravex.justnow.core.database

import android.content.ContentValues
import android.content.Context
import android.database.DatabaseUtils
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import co.welravex.justnow.core.model.Category
import co.welravex.justnow.core.model.ClaimedOffer
import co.welravex.justnow.core.model.Country
import co.welravex.justnow.core.model.CrowdOffer
import co.welravex.justnow.core.model.DietaryType
import co.welravex.justnow.core.model.Offer
import co.welravex.justnow.core.model.Product
import co.welravex.justnow.core.model.QRCode
import co.welravex.justnow.core.model.ReportReason
import co.welravex.justnow.core.model.Shop
import co.welravex.justnow.core.model.Snapshot
import co.welravex.justnow.core.model.Stock
import co.welravex.justnow.core.model.User
import co.welravex.justnow.core.typeConverters.ArrayListQRCodeTypeConverter
import co.welravex.justnow.core.typeConverters.CountryTypeConverter
import co.welravex.justnow.core.typeConverters.CurrencyTypeConverter
import co.welravex.justnow.core.typeConverters.DateTypeConverter
import co.welravex.justnow.core.typeConverters.ShopTypeConverter
import co.welravex.justnow.core.typeConverters.SnapshotTypeConverter
import co.welravex.justnow.core.typeConverters.StockTypeConverter
import com.google.gson.Gson
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The version must equal the end of the migration chain. Raising it needs a new Migration from 8;
 * otherwise the destructive fallback clears all stored data on upgrade.
 */
@Database(
    entities = [Offer::class, CrowdOffer::class, Shop::class, User::class, QRCode::class,
        Snapshot::class, ClaimedOffer::class, Category::class, DietaryType::class, Country::class,
        ReportReason::class],
    version = 8,
    exportSchema = false
)
/**
 * Entity fields of these types are stored in single columns through the listed converters. The
 * migrations below write the shop and stock columns directly as Gson JSON text.
 */
@TypeConverters(
    DateTypeConverter::class, ShopTypeConverter::class, StockTypeConverter::class,
    SnapshotTypeConverter::class, CountryTypeConverter::class, CurrencyTypeConverter::class,
    ArrayListQRCodeTypeConverter::class
)
/**
 * Room generates the implementation of this class and of each abstract DAO getter.
 */
abstract class AppDatabase : RoomDatabase() {

    /**
     * Each DAO getter returns the generated DAO bound to this database instance.
     */
    abstract fun offerDao(): OfferDao

    abstract fun crowdOfferDao(): CrowdOfferDao

    abstract fun shopDao(): ShopDao

    abstract fun userDao(): UserDao

    abstract fun qrCodeDao(): QRCodeDao

    abstract fun settingsDao(): SettingsDao

    abstract fun snapshotDao(): SnapshotDao

    abstract fun claimedOfferDao(): ClaimedOfferDao

    companion object {
        /**
         * Volatile makes a write by one thread visible to the others, so the unlocked null check
         * in getAppDatabase sees a fully published instance.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null

        /**
         * Double-checked locking on the companion object. The outer check skips the lock once the
         * instance exists, and the inner check stops two threads that both saw null from each
         * building a database.
         */
        fun getAppDatabase(context: Context): AppDatabase {
            if (INSTANCE == null) {
                synchronized(this) {
                    if (INSTANCE == null) {
                        INSTANCE = buildDatabase(context)
                    }
                }
            }
            return INSTANCE!!
        }

        /**
         * Only clears the cached reference, so the next getAppDatabase call builds a fresh
         * instance through buildDatabase.
         */
        fun destroyInstance() {
            INSTANCE = null
        }

        /**
         * Uses the application context so the singleton keeps no Activity alive. The name string
         * is the on-disk file, so changing it would start from an empty store.
         */
        private fun buildDatabase(context: Context): AppDatabase {
            // Migrations chain from 3 to 8 one step at a time. A store at version 2 or lower has
            // no path, so fallbackToDestructiveMigration drops and recreates every table and local
            // data is lost.
            return Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "JustNow Client")
                .addMigrations(
                    MIGRATION_3_4,
                    MIGRATION_4_5,
                    MIGRATION_5_6,
                    MIGRATION_6_7,
                    MIGRATION_7_8
                )
                .fallbackToDestructiveMigration()
                .build()
        }

        /**
         * Produces an SQL literal for string concatenation. Null becomes the bare keyword null,
         * and any other text is quoted with inner single quotes doubled, so it's becomes 'it''s'.
         */
        private fun String?.sqlEscapeStringOrNull(): String =
            if (this == null) "null" else DatabaseUtils.sqlEscapeString(this)

        /**
         * Version 3 to 4: rebuilds Offer with a shopId column taken from the JSON in the old shop
         * column, and with the image and barcodeImage columns left null.
         */
        private val MIGRATION_3_4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Renaming first frees the name Offer for the new layout while the old rows stay
                // readable as AuxOffer until the copy ends.
                database.execSQL("ALTER TABLE `Offer` RENAME TO `AuxOffer`")
                // The column order here sets the VALUES order of the INSERT below, which names no
                // columns. Adding or moving a column means changing both together.
                database.execSQL("CREATE TABLE IF NOT EXISTS `Offer` (" +
                        "`latitude` REAL NOT NULL, " +
                        "`longitude` REAL NOT NULL, " +
                        "`id` INTEGER NOT NULL, " +
                        "`expireDate` TEXT, " +
                        "`name` TEXT, " +
                        "`oldPrice` REAL NOT NULL, " +
                        "`newPrice` REAL NOT NULL, " +
                        "`discount` REAL NOT NULL, " +
                        "`geoLocation` TEXT, " +
                        "`shopName` TEXT, " +
                        "`shop` TEXT, " +
                        "`shopId` INTEGER NOT NULL, " +
                        "`image` BLOB, " +
                        "`barcodeImage` BLOB, " +
                        "`discountType` TEXT, " +
                        "`urlImage` TEXT, " +
                        "`barcode` TEXT, " +
                        "`units` INTEGER NOT NULL, " +
                        "`isClaimed` INTEGER NOT NULL, " +
                        "`validated` INTEGER NOT NULL, " +
                        "`description` TEXT, " +
                        "`endDate` TEXT, " +
                        "`country` TEXT, " +
                        "`displayPrice` REAL NOT NULL, " +
                        "`claimedAtDate` TEXT, " +
                        "`discountPercentage` REAL NOT NULL, " +
                        "PRIMARY KEY(`id`))")
                // SELECT * lets each old column be found by its old name; two of those names,
                // discount_type and bareCode, differ from the new columns.
                val query =
                    database.query("SELECT * FROM `AuxOffer`")
                while (query.moveToNext()) {
                    // Values are appended in the new table's column order, separated by commas. A
                    // missing or extra value makes SQLite reject the INSERT because the value
                    // count no longer matches the column count.
                    val sb = StringBuilder("INSERT INTO Offer VALUES(")
                    // The old shop JSON is parsed only to take its id for the new shopId column;
                    // the raw JSON text is still copied unchanged into shop.
                    val shop = Gson().fromJson(query.getString(query.getColumnIndex("shop")), Shop::class.java)
                    sb.append(query.getDouble(query.getColumnIndex("latitude")))
                    sb.append(", ")
                    sb.append(query.getDouble(query.getColumnIndex("longitude")))
                    sb.append(", ")
                    sb.append(query.getInt(query.getColumnIndex("id")))
                    sb.append(", ")
                    // expireDate may be null, so it is written as the keyword null rather than as
                    // a quoted string.
                    val expireDate = query.getString(query.getColumnIndex("expireDate"))
                    if (expireDate != null)
                        sb.append(DatabaseUtils.sqlEscapeString(expireDate))
                    else
                        sb.append("null")
                    sb.append(", ")
                    sb.append(DatabaseUtils.sqlEscapeString(query.getString(query.getColumnIndex("name"))))
                    sb.append(", ")
                    sb.append(query.getDouble(query.getColumnIndex("oldPrice")))
                    sb.append(", ")
                    sb.append(query.getDouble(query.getColumnIndex("newPrice")))
                    sb.append(", ")
                    sb.append(query.getDouble(query.getColumnIndex("discount")))
                    sb.append(", ")
                    sb.append(DatabaseUtils.sqlEscapeString(query.getString(query.getColumnIndex("geoLocation"))))
                    sb.append(", ")
                    sb.append(DatabaseUtils.sqlEscapeString(query.getString(query.getColumnIndex("shopName"))))
                    sb.append(", ")
                    sb.append(DatabaseUtils.sqlEscapeString(query.getString(query.getColumnIndex("shop"))))
                    sb.append(", ")
                    sb.append(shop.id)
                    // The two null literals fill the image and barcodeImage columns, which this
                    // migration leaves empty.
                    sb.append(", null, null, ")
                    // The old column discount_type feeds the new discountType, and a null stays
                    // SQL null through the helper.
                    sb.append(query.getString(query.getColumnIndex("discount_type")).sqlEscapeStringOrNull())
                    sb.append(", ")
                    sb.append(DatabaseUtils.sqlEscapeString(query.getString(query.getColumnIndex("urlImage"))))
                    sb.append(", ")
                    // The old column bareCode feeds the new barcode column.
                    sb.append(DatabaseUtils.sqlEscapeString(query.getString(query.getColumnIndex("bareCode"))))
                    sb.append(", ")
                    sb.append(query.getInt(query.getColumnIndex("units")))
                    sb.append(", ")
                    sb.append(query.getInt(query.getColumnIndex("isClaimed")))
                    sb.append(", ")
                    sb.append(query.getInt(query.getColumnIndex("validated")))
                    sb.append(", ")
                    sb.append(DatabaseUtils.sqlEscapeString(query.getString(query.getColumnIndex("description"))))
                    sb.append(", ")
                    sb.append(DatabaseUtils.sqlEscapeString(query.getString(query.getColumnIndex("endDate"))))
                    sb.append(", ")
                    sb.append(DatabaseUtils.sqlEscapeString(query.getString(query.getColumnIndex("country"))))
                    sb.append(", ")
                    sb.append(query.getDouble(query.getColumnIndex("displayPrice")))
                    sb.append(", ")
                    // claimedAtDate may be null and goes through the helper, so a null is written
                    // as SQL null.
                    sb.append(query.getString(query.getColumnIndex("claimedAtDate")).sqlEscapeStringOrNull())
                    sb.append(", ")
                    sb.append(query.getDouble(query.getColumnIndex("discountPercentage")))
                    sb.append(");")
                    database.execSQL(sb.toString())
                }
                // The cursor is closed before AuxOffer is dropped, so the table is no longer being
                // read when it is removed.
                query.close()
                database.execSQL("DROP TABLE `AuxOffer`")
            }
        }

        /**
         * Version 4 to 5: rebuilds User and Offer. Expiry, units and display price move into a
         * JSON stock column, and text dates become epoch milliseconds. The migration then creates
         * the Shop and QRCode tables if they are missing.
         */
        private val MIGRATION_4_5: Migration = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // User is rebuilt so the old request_token column becomes requestToken. Values are
                // copied in the order name, email, password, token, requestToken, type, id.
                database.execSQL("ALTER TABLE `User` RENAME TO `AuxUser`")
                database.execSQL("CREATE TABLE IF NOT EXISTS `User` (" +
                        "`name` TEXT, " +
                        "`email` TEXT, " +
                        "`password` TEXT, " +
                        "`token` TEXT, " +
                        "`requestToken` TEXT, " +
                        "`type` TEXT, " +
                        "`id` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`id`))")
                 // Declared var so the same variable can later hold the AuxOffer cursor.
                 var query = database.query("SELECT * FROM `AuxUser`");
                // loop through each entry
                while (query.moveToNext()) {
                    // Name, email, password and token go through the null helper, so a null in any
                    // of them stays SQL null.
                    val sb = StringBuilder("INSERT INTO User VALUES(")
                    val name = query.getString(query.getColumnIndex("name"))
                    sb.append(name.sqlEscapeStringOrNull())
                    sb.append(", ")
                    sb.append(query.getString(query.getColumnIndex("email")).sqlEscapeStringOrNull())
                    sb.append(", ")
                    sb.append(query.getString(query.getColumnIndex("password")).sqlEscapeStringOrNull())
                    sb.append(", ")
                    sb.append(query.getString(query.getColumnIndex("token")).sqlEscapeStringOrNull())
                    sb.append(", ")
                    sb.append(DatabaseUtils.sqlEscapeString(query.getString(query.getColumnIndex("request_token"))))
                    sb.append(", ")
                    sb.append(DatabaseUtils.sqlEscapeString(query.getString(query.getColumnIndex("type"))))
                    sb.append(", ")
                    sb.append(query.getInt(query.getColumnIndex("id")))
                    sb.append(");")
                    database.execSQL(sb.toString())
                }
                query.close();
                database.execSQL("DROP TABLE `AuxUser`")

                // In the rebuilt Offer, expireDate, units and displayPrice move into the stock
                // JSON, and claimedAtDate becomes the integer column claimedAt. shopName and
                // country are not carried over, offerTypeId is new, and discount becomes nullable.
                database.execSQL("ALTER TABLE `Offer` RENAME TO `AuxOffer`")
                database.execSQL("CREATE TABLE IF NOT EXISTS `Offer` (" +
                        "`latitude` REAL NOT NULL, " +
                        "`longitude` REAL NOT NULL, " +
                        "`id` INTEGER NOT NULL, " +
                        "`name` TEXT, " +
                        "`oldPrice` REAL NOT NULL, " +
                        "`newPrice` REAL NOT NULL, " +
                        "`discount` REAL, " +
                        "`geoLocation` TEXT, " +
                        "`shop` TEXT, " +
                        "`shopId` INTEGER NOT NULL, " +
                        "`stock` TEXT, " +
                        "`image` BLOB, " +
                        "`barcodeImage` BLOB, " +
                        "`offerTypeId` INTEGER NOT NULL, " +
                        "`discountType` TEXT, " +
                        "`urlImage` TEXT, " +
                        "`barcode` TEXT, " +
                        "`isClaimed` INTEGER NOT NULL, " +
                        "`validated` INTEGER NOT NULL, " +
                        "`description` TEXT, " +
                        "`endDate` INTEGER, " +
                        "`claimedAt` INTEGER, " +
                        "`discountPercentage` REAL NOT NULL, " +
                        "PRIMARY KEY(`id`))")

                // One formatter serves every row. Day-only text read in GMT parses to the epoch
                // milliseconds of that day's start in GMT, whatever the device time zone is.
                val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                format.timeZone = TimeZone.getTimeZone("GMT")

                 query = database.query("SELECT * FROM `AuxOffer`")
                while (query.moveToNext()) {
                    val sb = StringBuilder("INSERT INTO Offer VALUES(")
                    // This stock object replaces the old expireDate, units and displayPrice
                    // columns, and it carries an empty Product.
                    val stock = Stock()
                    val product = Product()
                    try {
                        // A null expireDate skips parsing and yields Date(0), the epoch.
                        val expireDate = query.getString(query.getColumnIndex("expireDate"))?.let { format.parse(it) } ?: Date(0)
                        stock.expirationDate = expireDate
                    } catch (e: ParseException) {
                        e.printStackTrace()
                        // An unparseable expire date, like a missing one, becomes the epoch,
                        // Date(0), so the row is still copied.
                        stock.expirationDate = Date(0)
                    }
                    // units and displayPrice are read from the old row into the stock object
                    // rather than into columns of their own.
                    stock.units = query.getInt(query.getColumnIndex("units"))
                    stock.displayPrice = query.getDouble(query.getColumnIndex("displayPrice"))
                    stock.product = product

                    sb.append(query.getDouble(query.getColumnIndex("latitude")))
                    sb.append(", ")
                    sb.append(query.getDouble(query.getColumnIndex("longitude")))
                    sb.append(", ")
                    sb.append(query.getInt(query.getColumnIndex("id")))
                    sb.append(", ")
                    sb.append(DatabaseUtils.sqlEscapeString(query.getString(query.getColumnIndex("name"))))
                    sb.append(", ")
                    sb.append(query.getDouble(query.getColumnIndex("oldPrice")))
                    sb.append(", ")
                    sb.append(query.getDouble(query.getColumnIndex("newPrice")))
                    sb.append(", ")
                    sb.append(query.getDouble(query.getColumnIndex("discount")))
                    sb.append(", ")
                    sb.append(DatabaseUtils.sqlEscapeString(query.getString(query.getColumnIndex("geoLocation"))))
                    sb.append(", ")
                    sb.append(DatabaseUtils.sqlEscapeString(query.getString(query.getColumnIndex("shop"))))
                    sb.append(", ")
                    sb.append(query.getInt(query.getColumnIndex("shopId")))
                    sb.append(", ")
                    // The stock object is serialized with Gson and escaped as a single SQL string.
                    sb.append(DatabaseUtils.sqlEscapeString(Gson().toJson(stock)))
                    // The nulls fill image and barcodeImage, and offerTypeId comes next.
                    sb.append(", null, null, ")
                    val discountType = query.getString(query.getColumnIndex("discountType"))
                    // offerTypeId is derived from the old discount text: "%" gives 1, "-" gives 2,
                    // and anything else, null included, gives 3. The text itself is still kept in
                    // discountType.
                    val discountTypeId = when (discountType) {
                        "%" -> 1
                        "-" -> 2
                        else -> 3
                    }
                    sb.append(discountTypeId)
                    sb.append(", ")
                    sb.append(discountType.sqlEscapeStringOrNull())
                    sb.append(", ")
                    sb.append(DatabaseUtils.sqlEscapeString(query.getString(query.getColumnIndex("urlImage"))))
                    sb.append(", ")
                    sb.append(DatabaseUtils.sqlEscapeString(query.getString(query.getColumnIndex("barcode"))))
                    sb.append(", ")
                    sb.append(query.getInt(query.getColumnIndexOrThrow("isClaimed")))
                    sb.append(", ")
                    sb.append(query.getInt(query.getColumnIndexOrThrow("validated")))
                    sb.append(", ")
                    sb.append(DatabaseUtils.sqlEscapeString(query.getString(query.getColumnIndex("description"))))
                    sb.append(", ")
                    try {
                        // endDate text becomes epoch milliseconds. A null becomes 0 through
                        // Date(0), and an unparseable value also writes 0, so this column is never
                        // null after the copy.
                        val date = query.getString(query.getColumnIndex("endDate"))?.let { format.parse(it) } ?: Date(0)
                        sb.append(date.time)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                        sb.append("0")
                    }
                    sb.append(", ")
                    try {
                        // claimedAtDate is converted the same way into the new claimedAt column,
                        // giving 0 for a missing or unparseable date.
                        val date = query.getString(query.getColumnIndex("claimedAtDate"))?.let { format.parse(it) } ?: Date(0)
                        sb.append(date.time)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                        sb.append("0")
                    }
                    sb.append(", ")
                    sb.append(query.getDouble(query.getColumnIndex("discountPercentage")))
                    sb.append(");")
                    database.execSQL(sb.toString())
                }
                query.close()
                database.execSQL("DROP TABLE `AuxOffer`")

                // IF NOT EXISTS leaves an existing Shop table untouched, so only stores without
                // one get this layout.
                database.execSQL("CREATE TABLE IF NOT EXISTS `Shop` (" +
                        "`id` INTEGER NOT NULL, " +
                        "`name` TEXT, " +
                        "`addressLine1` TEXT, " +
                        "`addressLine2` TEXT, " +
                        "`city` TEXT, " +
                        "`state` TEXT, " +
                        "`zip` TEXT, " +
                        "`lat` REAL NOT NULL, " +
                        "`lng` REAL NOT NULL, " +
                        "`qrCodes` TEXT, " +
                        "`countryId` INTEGER NOT NULL, " +
                        "`displayOfferCode` INTEGER NOT NULL, " +
                        "`displayDiscount` INTEGER NOT NULL, " +
                        "`displayExpirationDate` INTEGER NOT NULL, " +
                        "`requiresValidation` INTEGER NOT NULL, " +
                        "`allowNoPrice` INTEGER NOT NULL, " +
                        "`allowNoOfferCode` INTEGER NOT NULL, " +
                        "`country` TEXT, " +
                        "PRIMARY KEY(`id`))")

                // QRCode rows point to a shop through shopId, and validatedAt is a nullable
                // integer.
                database.execSQL("CREATE TABLE IF NOT EXISTS `QRCode` (" +
                        "`id` INTEGER NOT NULL, " +
                        "`qrCode` TEXT, " +
                        "`shopId` INTEGER NOT NULL, " +
                        "`needsValidation` INTEGER NOT NULL, " +
                        "`validatedAt` INTEGER, " +
                        "PRIMARY KEY(`id`))")
            }
        }

        /**
         * Version 5 to 6 only adds a column and a table, so no rows are copied.
         */
        private val MIGRATION_5_6: Migration = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // ALTER TABLE can add a NOT NULL column only with a default; DEFAULT 1 sets active
                // on every existing offer.
                database.execSQL("ALTER TABLE `Offer` ADD COLUMN active INTEGER NOT NULL DEFAULT 1")
                // ClaimedOffer is keyed by the pair offerId and userId, so a user holds at most
                // one row per offer.
                database.execSQL("CREATE TABLE IF NOT EXISTS `ClaimedOffer` (" +
                        "`offer` TEXT, " +
                        "`offerId` INTEGER NOT NULL, " +
                        "`userId` INTEGER NOT NULL, " +
                        "`validatedAt` INTEGER, " +
                        "`units` TEXT, " +
                        "`barcode` TEXT, " +
                        "`claimedAt` INTEGER, " +
                        "PRIMARY KEY(`offerId`, `userId`))")
            }
        }

        /**
         * Version 6 to 7: rebuilds Offer without the image column, empties Shop and adds
         * displayUnits to it, creates Category and DietaryType, and shortens the stored QR codes.
         */
        private val MIGRATION_6_7: Migration = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The new column list drops image, so the INSERT below has a single null, for
                // barcodeImage, where earlier rebuilds had two.
                database.execSQL("ALTER TABLE `Offer` RENAME TO `AuxOffer`")
                database.execSQL("CREATE TABLE IF NOT EXISTS `Offer` (" +
                        "`latitude` REAL NOT NULL, " +
                        "`longitude` REAL NOT NULL, " +
                        "`id` INTEGER NOT NULL, " +
                        "`name` TEXT, " +
                        "`active` INTEGER NOT NULL, " +
                        "`oldPrice` REAL NOT NULL, " +
                        "`newPrice` REAL NOT NULL, " +
                        "`discount` REAL NOT NULL, " +
                        "`geoLocation` TEXT, " +
                        "`shop` TEXT, " +
                        "`shopId` INTEGER NOT NULL, " +
                        "`stock` TEXT, " +
                        "`barcodeImage` BLOB, " +
                        "`offerTypeId` INTEGER NOT NULL, " +
                        "`discountType` TEXT, " +
                        "`urlImage` TEXT, " +
                        "`barcode` TEXT, " +
                        "`isClaimed` INTEGER NOT NULL, " +
                        "`validated` INTEGER NOT NULL, " +
                        "`description` TEXT, " +
                        "`endDate` INTEGER, " +
                        "`claimedAt` INTEGER, " +
                        "`discountPercentage` REAL NOT NULL, " +
                        "PRIMARY KEY(`id`))")

                val query = database.query("SELECT * FROM `AuxOffer`")
                while (query.moveToNext()) {
                    // Values follow the new column order exactly. endDate and claimedAt have been
                    // integer millisecond columns since version 5, so they are copied with
                    // getLong.
                    val sql = "INSERT INTO Offer VALUES(" +
                            "${query.getDouble(query.getColumnIndex("latitude"))}, " +
                            "${query.getDouble(query.getColumnIndex("longitude"))}, " +
                            "${query.getInt(query.getColumnIndex("id"))}, " +
                            "${DatabaseUtils.sqlEscapeString(query.getString(query.getColumnIndex("name")))}, " +
                            "${query.getInt(query.getColumnIndex("active"))}, " +
                            "${query.getDouble(query.getColumnIndex("oldPrice"))}, " +
                            "${query.getDouble(query.getColumnIndex("newPrice"))}, " +
                            "${query.getDouble(query.getColumnIndex("discount"))}, " +
                            "${DatabaseUtils.sqlEscapeString(query.getString(query.getColumnIndex("geoLocation")))}, " +
                            "${DatabaseUtils.sqlEscapeString(query.getString(query.getColumnIndex("shop")))}, " +
                            "${query.getInt(query.getColumnIndex("shopId"))}, " +
                            "${DatabaseUtils.sqlEscapeString(query.getString(query.getColumnIndex("stock")))}, " +
                            "null, " +
                            "${query.getInt(query.getColumnIndex("offerTypeId"))}, " +
                            "${query.getString(query.getColumnIndex("discountType")).sqlEscapeStringOrNull()}, " +
                            "${DatabaseUtils.sqlEscapeString(query.getString(query.getColumnIndex("urlImage")))}, " +
                            "${DatabaseUtils.sqlEscapeString(query.getString(query.getColumnIndex("barcode")))}, " +
                            "${query.getInt(query.getColumnIndexOrThrow("isClaimed"))}, " +
                            "${query.getInt(query.getColumnIndexOrThrow("validated"))}, " +
                            "${query.getString(query.getColumnIndex("description")).sqlEscapeStringOrNull()}, " +
                            "${query.getLong(query.getColumnIndex("endDate"))}, " +
                            "${query.getLong(query.getColumnIndex("claimedAt"))}, " +
                            "${query.getDouble(query.getColumnIndex("discountPercentage"))}" +
                            ");"
                    database.execSQL(sql)
                }
                query.close()
                database.execSQL("DROP TABLE `AuxOffer`")

                // UPDATE Shop TABLE
                database.execSQL("DELETE FROM Shop")
                // This query only reads the column names, which a cursor reports even though Shop
                // was just emptied.
                @Suppress("Recycle")
                val cursor = database.query("SELECT * FROM Shop LIMIT 1")
                val columnNames = cursor.columnNames
                // Checking first lets this step run on a Shop table that already has displayUnits,
                // where a second ADD COLUMN of the same name would fail.
                if (!columnNames.contains("displayUnits")) {
                    database.execSQL("ALTER TABLE `Shop` ADD COLUMN displayUnits INTEGER NOT NULL " +
                            "DEFAULT 0")
                }
                cursor.close()

                // Category and DietaryType start empty, and IF NOT EXISTS keeps any table that is
                // already there.
                database.execSQL("CREATE TABLE IF NOT EXISTS `Category` (" +
                        "`id` INTEGER NOT NULL, " +
                        "`name` TEXT, " +
                        "`image` TEXT, " +
                        "PRIMARY KEY(`id`))")
                database.execSQL("CREATE TABLE IF NOT EXISTS `DietaryType` (" +
                        "`id` INTEGER NOT NULL, " +
                        "`name` TEXT, " +
                        "PRIMARY KEY(`id`))")

                // keep only the part after the last '/' of each stored QR code
                val qrCodeQuery = database.query("SELECT * FROM QRCode")
                while(qrCodeQuery.moveToNext()) {
                    // Rows whose qrCode is null are skipped.
                    val unChangedQRCode = qrCodeQuery.getString(qrCodeQuery.getColumnIndex("qrCode")) ?: continue
                    if (unChangedQRCode.contains("/")) {
                        // Keeps the text after the last slash, so "abc/def" becomes "def".
                        val qrCode = unChangedQRCode.substring(unChangedQRCode.lastIndexOf('/') + 1)
                        val id = qrCodeQuery.getInt(qrCodeQuery.getColumnIndex("id"))
                        val cv = ContentValues()
                        cv.put("qrCode", qrCode)
                        // Updates a single row by its integer id, written into the where clause,
                        // while the QRCode cursor is still open.
                        database.update("QRCode", 0, cv, "id=$id", null)
                    }
                }
                qrCodeQuery.close()
            }
        }

        /**
         * Version 7 to 8: rebuilds Offer without the geoLocation column and adds loggedIn to User.
         */
        private val MIGRATION_7_8: Migration = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // This follows the same rename, create, copy, drop order as the version 6 to 7
                // rebuild; the INSERT below differs only by leaving out geoLocation.
                database.execSQL("ALTER TABLE `Offer` RENAME TO `AuxOffer`")
                database.execSQL("CREATE TABLE IF NOT EXISTS `Offer` (" +
                        "`latitude` REAL NOT NULL, " +
                        "`longitude` REAL NOT NULL, " +
                        "`id` INTEGER NOT NULL, " +
                        "`name` TEXT, " +
                        "`active` INTEGER NOT NULL, " +
                        "`oldPrice` REAL NOT NULL, " +
                        "`newPrice` REAL NOT NULL, " +
                        "`discount` REAL NOT NULL, " +
                        "`shop` TEXT, " +
                        "`shopId` INTEGER NOT NULL, " +
                        "`stock` TEXT, " +
                        "`barcodeImage` BLOB, " +
                        "`offerTypeId` INTEGER NOT NULL, " +
                        "`discountType` TEXT, " +
                        "`urlImage` TEXT, " +
                        "`barcode` TEXT, " +
                        "`isClaimed` INTEGER NOT NULL, " +
                        "`validated` INTEGER NOT NULL, " +
                        "`description` TEXT, " +
                        "`endDate` INTEGER, " +
                        "`claimedAt` INTEGER, " +
                        "`discountPercentage` REAL NOT NULL, " +
                        "PRIMARY KEY(`id`))")

                val query = database.query("SELECT * FROM `AuxOffer`")
                while (query.moveToNext()) {
                    // The INSERT names no columns, so the values must follow the new column order.
                    // barcodeImage is again reset to null.
                    val sql = "INSERT INTO Offer VALUES(" +
                            "${query.getDouble(query.getColumnIndex("latitude"))}, " +
                            "${query.getDouble(query.getColumnIndex("longitude"))}, " +
                            "${query.getInt(query.getColumnIndex("id"))}, " +
                            "${DatabaseUtils.sqlEscapeString(query.getString(query.getColumnIndex("name")))}, " +
                            "${query.getInt(query.getColumnIndex("active"))}, " +
                            "${query.getDouble(query.getColumnIndex("oldPrice"))}, " +
                            "${query.getDouble(query.getColumnIndex("newPrice"))}, " +
                            "${query.getDouble(query.getColumnIndex("discount"))}, " +
                            "${DatabaseUtils.sqlEscapeString(query.getString(query.getColumnIndex("shop")))}, " +
                            "${query.getInt(query.getColumnIndex("shopId"))}, " +
                            "${DatabaseUtils.sqlEscapeString(query.getString(query.getColumnIndex("stock")))}, " +
                            "null, " +
                            "${query.getInt(query.getColumnIndex("offerTypeId"))}, " +
                            "${query.getString(query.getColumnIndex("discountType")).sqlEscapeStringOrNull()}, " +
                            "${DatabaseUtils.sqlEscapeString(query.getString(query.getColumnIndex("urlImage")))}, " +
                            "${DatabaseUtils.sqlEscapeString(query.getString(query.getColumnIndex("barcode")))}, " +
                            "${query.getInt(query.getColumnIndexOrThrow("isClaimed"))}, " +
                            "${query.getInt(query.getColumnIndexOrThrow("validated"))}, " +
                            "${query.getString(query.getColumnIndex("description")).sqlEscapeStringOrNull()}, " +
                            "${query.getLong(query.getColumnIndex("endDate"))}, " +
                            "${query.getLong(query.getColumnIndex("claimedAt"))}, " +
                            "${query.getDouble(query.getColumnIndex("discountPercentage"))}" +
                            ");"
                    database.execSQL(sql)
                }
                query.close()
                database.execSQL("DROP TABLE `AuxOffer`")

                // DEFAULT 0 sets loggedIn to 0 on every existing user row, since a NOT NULL column
                // added this way needs a default.
                database.execSQL("ALTER TABLE `User` ADD COLUMN loggedIn INTEGER NOT NULL DEFAULT 0")
            }
        }
    }
}
