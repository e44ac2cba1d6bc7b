package insets

/** Window insets (androidx's WindowInsetsCompat) under the name the app's insets listeners use. */
typealias FolderGroup = androidx.core.view.WindowInsetsCompat
