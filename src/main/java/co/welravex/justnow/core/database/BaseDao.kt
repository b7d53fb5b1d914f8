package co.welravex.justnow.core.database

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

/** A core interface to be used for all database CRUD operations */
interface BaseDao<T> {

    /** simple definition of CRUD operations, note that the default conflict strategy will be replace unless defined otherwise when implementing*/

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(t: T)

    /**
     * Update and delete match rows by primary key; an entity with no stored row changes nothing
     * and is never inserted.
     */
    @Update
    suspend fun update(t: T)

    @Delete
    suspend fun delete(t: T)

    /** extended definition of CRUD operations where we can handle a list of T */

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertArray(ts: List<T>)

    @Update
    suspend fun updateArray(ts: List<T>)

    @Delete
    suspend fun deleteArray(ts: List<T>)
}
