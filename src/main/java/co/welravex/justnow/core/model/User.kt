package co.welravex.justnow.core.model

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

data class User(
    var id: Int = 0,
    var name: String = "",
    var email: String = "",
    var password: String = "",
    var token: String = "",

    @SerializedName("request_token")
    var requestToken: String = "",

    var type: String = "",
    var loggedIn: Int = 0,

    var latLng: LatLng? = null
)
