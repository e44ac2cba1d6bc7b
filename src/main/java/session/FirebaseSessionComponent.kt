/*
 * Holds the FirebaseApp as a SessionStorage with no members of its own.
 */
package session

import com.google.firebase.FirebaseApp

class FirebaseSessionComponent(val firebaseApp: FirebaseApp) : SessionStorage
