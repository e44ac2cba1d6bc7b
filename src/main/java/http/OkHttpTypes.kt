package http

/** OkHttp's authentication types, under the names the merged authenticator uses. */
typealias Authenticator = okhttp3.Authenticator
typealias Route = okhttp3.Route
typealias HttpRequest = okhttp3.Request
typealias HttpResponse = okhttp3.Response
