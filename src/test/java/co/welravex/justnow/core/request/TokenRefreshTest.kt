/*
 * Runs against the stub backend with a logged-in user whose token is stale. With valid stored
 * credentials, the call is retried and succeeds with a new token. With invalid ones, it fails with
 * 401 and the user is logged out.
 */
package co.welravex.justnow.core.request

import co.welravex.justnow.TestBackend
import co.welravex.justnow.core.database.AppDatabase
import co.welravex.justnow.core.model.User
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException

/**
 * A logged-in user whose stored request token the server no longer knows: the interceptor logs in
 * again with the stored credentials and retries the call.
 */
@RunWith(RobolectricTestRunner::class)
class TokenRefreshTest {
    private val app = RuntimeEnvironment.getApplication()
    private val userDao = AppDatabase.getAppDatabase(app).userDao()
    private val params = hashMapOf("language" to "En")

    /**
     * Every test starts with no stored user.
     */
    @Before
    fun noUserLoggedIn() = runBlocking { userDao.deleteAll() }

    @Test
    fun aStaleTokenIsRenewedWithTheStoredCredentialsAndTheCallRetried() = runBlocking {
        // Starts the backend and the app before the user is stored.
        TestBackend.launchApp()
        userDao.insert(User(id = 1, name = "Demo User", email = "demo@example.com", password = "demo1234",
            type = "email", requestToken = "stale-token", loggedIn = 1))

        // The stale token should trigger a login with the stored credentials and a retry.
        val answer = ApiClient.getInstance(app).apiService.sendEmailViewData(params)

        assertEquals("ok", answer.status)
        val token = userDao.getRequestTokenForLoggedInUser()!!
        assertNotEquals("stale-token", token)
        // The stored token has been replaced by a new, non-empty one.
        assertTrue(token.isNotEmpty())
        // The renewed token is accepted as it stands.
        assertEquals("ok", ApiClient.getInstance(app).apiService.sendEmailDeleteData(params).status)
    }

    @Test
    fun whenTheStoredCredentialsFailTheCallGets401AndTheUserIsLoggedOut() {
        TestBackend.launchApp()
        runBlocking {
            // This password is expected to fail the repeated login.
            userDao.insert(User(id = 1, name = "Demo User", email = "demo@example.com", password = "outdated",
                type = "email", requestToken = "stale-token", loggedIn = 1))
        }

        // The HttpException is caught and kept as a value; the result is null if the call
        // succeeds.
        val error = runBlocking {
            try {
                ApiClient.getInstance(app).apiService.sendEmailViewData(params)
                null
            } catch (e: HttpException) {
                e
            }
        }

        assertEquals(401, error?.code())
        // The test waits for the logout by running the main looper for up to 20 seconds.
        assertTrue("forced out", TestBackend.idleUntil { runBlocking { userDao.getLoggedInUser() } == null })
        // The token is gone along with the user.
        assertNull(runBlocking { userDao.getRequestTokenForLoggedInUser() })
    }
}
