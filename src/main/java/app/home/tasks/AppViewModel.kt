/*
 * Declares an empty ViewModel with no state or behaviour of its own.
 */
package app.home.tasks

import androidx.lifecycle.ViewModel

class AppViewModel : ViewModel() {

}
