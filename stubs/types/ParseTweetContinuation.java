/*
 * Stand-in for the type of the second value of typing.modes.TypeTriple, a holder copied from
 * kotlin-reflect's Java type enhancement (kotlin-reflect is not on the build); the real class is not
 * known, no code builds a TypeTriple and nothing calls a member of it.
 */
package types;

public final class ParseTweetContinuation {
}
