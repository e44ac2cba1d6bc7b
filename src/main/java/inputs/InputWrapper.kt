package inputs

import media.MediaInput

/** Holds one player input (DispatchHandler kind 0). */
class InputWrapper(@JvmField val input: MediaInput)
