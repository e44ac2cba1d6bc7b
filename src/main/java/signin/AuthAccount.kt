package signin

/** A signed-in Google account as the app hands it to its login: token, id, e-mail, name and photo. */
class AuthAccount {
    var idToken: String? = null
    var userId: String? = null
    var email: String? = null
    var name: String? = null
    var avatar: String? = null
}
