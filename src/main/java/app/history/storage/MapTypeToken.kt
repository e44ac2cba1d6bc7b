package app.history.storage

import pe.a_2

/** Type token for a string-keyed map. **/
class MapTypeToken : a_2<Map<String, Any>>()
