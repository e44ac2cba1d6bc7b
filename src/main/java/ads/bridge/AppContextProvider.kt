package ads.bridge

/** ML Kit's application context holder (MlKitContext), as ML Kit's components receive it. */
typealias AppContextProvider = com.google.mlkit.common.sdkinternal.MlKitContext
