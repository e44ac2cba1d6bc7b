package je

/** The current session's data as the session store keeps it. */
class q_2(@JvmField val a: String?)
