package app.data

/** What a third-party sign-in hands to the app's login: account id, token, name, photo and e-mail. */
class LoginData(
    val accountId: String? = null,
    val accessToken: String? = null,
    val accountName: String? = null,
    val accountPhoto: String? = null,
    val email: String? = null
)
