package app.webview

/** Where a media URL to download came from: the page sniffer, a parsed URL, or the web page itself. */
enum class ProbeSource {
    SNIFFER,
    PARSE_URL,
    WEB
}
