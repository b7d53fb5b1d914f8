/*
 * Room queries for lookup tables: categories, countries, report reasons and dietary types. Each
 * table has a read of all rows and a bulk insert. Every insert uses REPLACE, so a row whose
 * primary key already exists is overwritten instead of failing.
 */
package co.welravex.justnow.core.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import co.welravex.justnow.core.model.Category
import co.welravex.justnow.core.model.Country
import co.welravex.justnow.core.model.DietaryType
import co.welravex.justnow.core.model.ReportReason

@Dao
interface SettingsDao {
    @Query("select * from category")
    suspend fun getCategories(): List<Category>

    /**
     * Returns null when no category has this id. getDefaultCategory below returns null in the same
     * way if no row has id 1.
     */
    @Query("select * from category where id = :id")
    suspend fun getCategoryById(id: Int): Category?

    @Query("select * from category where id = 1")
    suspend fun getDefaultCategory(): Category?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCategory(category: Category)

    /**
     * REPLACE only overwrites matching keys, so calling this before insertCategories is what
     * removes categories missing from the new list.
     */
    @Query("DELETE FROM category")
    suspend fun deleteCategories()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCategories(categories: List<Category>)

    /**
     * Countries have a read of all rows and a bulk insert, but no delete.
     */
    @Query("select * from country")
    suspend fun getCountries(): List<Country>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCountries(countries: List<Country>)

    /**
     * Report reasons, like countries, are only read in full or inserted in bulk.
     */
    @Query("select * from report_reason")
    suspend fun getReportReasons(): List<ReportReason>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertReportReasons(reportReasons: List<ReportReason>)

    /**
     * Dietary types can also be fetched by id, and inserted singly or as a list.
     */
    @Query("select * from dietary_type")
    suspend fun getDietaryTypes(): List<DietaryType>

    @Query("select * from dietary_type where id = :id")
    suspend fun getDietaryTypeById(id: Int): DietaryType?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDietaryTypes(dietaryTypes: List<DietaryType>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDietaryType(dietaryType: DietaryType)
}
