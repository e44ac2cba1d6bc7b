package app.events

import app.webview.ProbeSource

/** A media probe started, from source (the page sniffer, a pasted link or the web view). */
class ProbeEvent(@JvmField val source: ProbeSource)
