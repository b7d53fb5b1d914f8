/*
 * Lists the two product classification kinds.
 */
package co.welravex.justnow.core.utils

enum class ProductType {
    CATEGORY,
    DIETARY_TYPE
}
