/*
 * Immutable holder for three values of different types, stored exactly as given with no checks,
 * nulls included.
 */
package typing.modes;

import types.ParseTweetContinuation;

public final class TypeTriple {
    public final model.BookmarkEditResult first;
    public final ParseTweetContinuation second;
    public final model.AdSource third;

    public TypeTriple(model.BookmarkEditResult first, ParseTweetContinuation second, model.AdSource third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
