package settings

/** The fetched settings of the report pipeline; the upload step only needs to know whether there are any. */
class Settings
