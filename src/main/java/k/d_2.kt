package k

/** Room's SharedSQLiteStatement under the minifier's short name (the search-history DAO's clear statement). */
typealias d_2 = androidx.room.SharedSQLiteStatement
