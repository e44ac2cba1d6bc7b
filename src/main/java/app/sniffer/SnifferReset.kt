package app.sniffer

/** Posted after a page's sniffer state was reset (the page's script bridge registered again). */
class SnifferReset
