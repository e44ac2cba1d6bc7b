package app.billing2

/** HttpClient and its answer (UrlRequest) under the second names the page-video parsers import. */
typealias HttpClient2 = HttpClient

typealias MediaRequest2 = UrlRequest
