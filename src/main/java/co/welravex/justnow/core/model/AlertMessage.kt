/*
 * Holds the texts of an alert: a title, a message and three button labels, each empty by default.
 * The constructors fill either the title and message or all five.
 */
package co.welravex.justnow.core.model

class AlertMessage {
    var title: String = ""
    var message: String = ""
    var positiveMessage: String = ""
    var negativeMessage: String = ""
    var neutralMessage: String = ""

    constructor()

    constructor(title: String, message: String) {
        this.title = title
        this.message = message
    }

    constructor(title: String, message: String, positiveMessage: String, negativeMessage: String, neutralMessage: String) {
        this.title = title
        this.message = message
        this.positiveMessage = positiveMessage
        this.negativeMessage = negativeMessage
        this.neutralMessage = neutralMessage
    }
}
