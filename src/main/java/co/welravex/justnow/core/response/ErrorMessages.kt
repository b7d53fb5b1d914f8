/*
 * Flattens a map of field names to message lists into one text; loadErrors must run first, because
 * errors stays null until then.
 */
package co.welravex.justnow.core.response

class ErrorMessages : HashMap<String?, ArrayList<String>?>() {
    var errors: String? = null
        private set

    fun loadErrors() {
        val errors = StringBuilder()
        for ((_, value) in entries) {
            if (value != null) {
                for (s in value) {
                    errors
                        .append(s)
                        .append("\n")
                }
            }
        }
        // Drops the final newline, so {"name": ["required"]} gives "required" and an empty map
        // gives "".
        if (errors.isNotEmpty() && errors[errors.length - 1] == '\n') {
            errors.deleteCharAt(errors.length - 1)
        }
        this.errors = errors.toString()
    }
}
