/*
 * Starts as an empty string and ignores any setValue that equals the current value.
 */
package app.common.bind

class StringLiveData : NullableLiveData<String>("") {

    override fun setValue(value: String?) {
        if (value != this.value) {
            super.setValue(value)
        }
    }

}
