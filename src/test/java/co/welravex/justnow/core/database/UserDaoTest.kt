/*
 * Checks that the user DAO returns the logged-in user with the password as given, that the
 * password column is not stored as the plain text, and that logout clears the login.
 */
package co.welravex.justnow.core.database

import co.welravex.justnow.core.model.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserDaoTest {
    private val db = AppDatabase.getAppDatabase(RuntimeEnvironment.getApplication())
    private val userDao = db.userDao()

    @Test
    fun storesTheLoggedInUserWithAnEncryptedPasswordAndLogsOut() = runBlocking {
        userDao.insert(User(id = 7, name = "Ana", email = "ana@example.com", password = "s3cret!",
            requestToken = "tok-7", loggedIn = 1))

        val stored = userDao.getLoggedInUser()!!
        assertEquals("ana@example.com", stored.email)
        // The DAO hands back the plain password.
        assertEquals("s3cret!", stored.password)
        assertEquals("tok-7", userDao.getRequestTokenForLoggedInUser())
        // By default Room rejects queries on the main thread, so the raw read runs on the IO
        // dispatcher.
        withContext(Dispatchers.IO) {
            db.query("select password from user where id = 7", null).use {
                it.moveToFirst()
                // The column is read as a blob, and its bytes must not equal the plain password.
                assertNotEquals("s3cret!", String(it.getBlob(0)))
            }
        }

        userDao.logoutUser()
        // After logout, neither the user nor its token is found.
        assertNull(userDao.getLoggedInUser())
        assertNull(userDao.getRequestTokenForLoggedInUser())
    }
}
