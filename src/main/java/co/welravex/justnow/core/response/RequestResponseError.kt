/*
 * Models an error reply and turns its message into display text. message is typed Any because the
 * server sends either a plain string or an object of message lists. The errorMessages getter
 * checks the runtime type, joins every message found in the lists with newlines, and yields null
 * if that work throws.
 */
package co.welravex.justnow.core.response

import com.google.gson.internal.LinkedTreeMap

class RequestResponseError {
    var status: String? = null
    var message: Any? = null
    var urls: AppUrls? = null
        private set

    /**
     * Recomputed on every read. For example, the message {"email": ["taken", "too long"]} gives
     * "taken\ntoo long", while a number or null message gives an empty string.
     */
    val errorMessages: String?
        get() {
            val errorMessages = StringBuilder()
            var errorMessagesString: String?
            try {
                // NOTE: here we expect either a String or a map of error lists
                if (message is HashMap<*, *>) {
                    val errors: HashMap<*, *> = message as HashMap<*, *>
                    val set = errors.entries
                    for ((_, value) in set) {
                        if (value is ArrayList<*>) {
                            for (error in value) {
                                errorMessages
                                    .append(error)
                                    .append("\n")
                            }
                        }
                    }
                    if (errorMessages.isNotEmpty() && errorMessages[errorMessages.length - 1] == '\n') {
                        errorMessages.deleteCharAt(errorMessages.length - 1)
                    }
                } else if (message is LinkedTreeMap<*, *>) {
                    val linkedTreeMap = message as LinkedTreeMap<*, *>
                    for ((_, value) in linkedTreeMap) {

                        // Values that are not lists, such as a single string under a key, are
                        // skipped.
                        if (value is ArrayList<*>) {
                            for (error in value) {
                                errorMessages
                                    .append(error)
                                    .append("\n")
                            }
                        }
                    }
                    if (errorMessages.isNotEmpty() && errorMessages[errorMessages.length - 1] == '\n') {
                        errorMessages.deleteCharAt(errorMessages.length - 1)
                    }
                } else if (message is String) {
                    errorMessages.append(message as String)
                }
                errorMessagesString = errorMessages.toString()
            } catch (ex: Exception) {
                errorMessagesString = null
            }
            return errorMessagesString
        }
}
