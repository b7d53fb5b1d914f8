/*
 * Holds a read-only list of strings in its confirm property.
 */
package co.welravex.justnow.core.model

data class GDPRUpdate(
    val confirm: List<String>
)
