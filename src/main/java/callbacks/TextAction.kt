package callbacks

/** An action on a piece of text (a picked search suggestion). */
typealias TextAction = (String) -> Unit
