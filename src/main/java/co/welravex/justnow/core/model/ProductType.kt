package co.welravex.justnow.core.model

/**
 * Implementers must supply a non-null id and name, while image may be null.
 */
interface ProductType {

    var id : Int
    var name: String

    var image: String?
}
