/*
 * Tells whether the server's dotted numeric version is newer than the current one by comparing the
 * parts from left to right.
 */
package co.welravex.justnow.core.utils

object VersionChecker {
    fun checkIfVersionIsNewer(currentVersion: String, serverVersion: String): Boolean {
        val currentVersionParts = currentVersion.split("[.]".toRegex())
        val serverVersionParts = serverVersion.split("[.]".toRegex())
        var i = 0
        var j = 0
        // "1.10" against "1.9" stops at 10 > 9 and returns false. "1.2" against "1.2.1" ends the
        // loop with equal parts and returns true, because the server version has more parts.
        while (i < currentVersionParts.size && j < serverVersionParts.size) {
            if (Integer.parseInt(currentVersionParts[i]) < Integer.parseInt(serverVersionParts[j])) {
                return true
            } else if (Integer.parseInt(currentVersionParts[i]) > Integer.parseInt(
                    serverVersionParts[j]
                )
            ) {
                return false
            }
            i++
            j++
        }
        return j < serverVersionParts.size
    }
}
