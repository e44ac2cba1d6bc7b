/*
 * Pairs an integer code with a result string; both are fixed at construction.
 */
package app.billing2

class CodeResult(val code: Int, val result: String)
