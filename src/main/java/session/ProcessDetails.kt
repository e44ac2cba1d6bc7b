package session

/**
 * Represents the details of a single process.
 *
 * @property pid the PID of the process
 * @property importance the importance of the process
 * @property processName the name of the process
 * @property isDefaultProcess whether the process is the default process
 */
data class ProcessDetails(
  val pid: Int,
  val importance: Int,
  val processName: String,
  val isDefaultProcess: Boolean
) {
  /**
   * Mixes all four properties with the multiply-by-31 scheme. Equals compares the same four
   * fields, so equal instances always hash alike.
   */
  override fun hashCode(): Int {
    var result = processName.hashCode()
    result = result * 31 + pid
    result = result * 31 + importance
    return result * 31 + if (isDefaultProcess) 1 else 0
  }

  override fun toString(): String =
    "ProcessDetails(processName=$processName, pid=$pid, importance=$importance, isDefaultProcess=$isDefaultProcess)"
}
