/*
 * Mutable builder shared by two message types: kind 0 builds and merges PageRange2, and every
 * other kind builds and merges PageSpan. It keeps start, end and a bits mask that records which of
 * the two has been set. Data comes in from parsed input or from an existing message, and each
 * merge copies only the fields the incoming message marks present, so a later merge overwrites an
 * earlier one field by field. build copies the state into a new message and checks isInitialized
 * before returning it.
 */
package app.proto;

import app.dispatch.HttpError;
import app.protocore.ProtoBuilder;
import app.protocore.ProtoBuilderBase;
import app.protocore.ProtoExtensions;
import app.protocore.ProtoInput;
import app.protocore.ProtoMessage;
import app.protocore.ProtoMessageBase;
import app.protocore.ProtoParseException;

public final class PageBuilder extends ProtoBuilderBase {

    /**
     * Presence mask: 1 means start was set, 2 means end was set, 3 means both.
     */
    public int bits;
    public int start;
    public int end;

    /**
     * Fixed at construction and read by every switch below, so one builder never changes message
     * type.
     */
    public final int kind;

    public PageBuilder(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final ProtoMessage build() {
        // Any kind other than 0 takes the default branch; a builder made with kind 5 builds a
        // PageSpan just like kind 1.
        switch (this.kind) {
            case 0:
                PageRange2 range = buildPageRange();
                // HttpError is thrown only if the message reports it is not initialized; as
                // PageRange2.isInitialized is written, that needs memoizedIsInitialized already
                // set to 0.
                if (!range.isInitialized()) {
                    throw new HttpError();
                }
                return range;
            default:
                PageSpan span = buildPageSpan();
                if (!span.isInitialized()) {
                    throw new HttpError();
                }
                return span;
        }
    }

    @Override
    public final ProtoBuilder mergeFrom(ProtoInput input, ProtoExtensions extensions) throws ProtoParseException {
        // Parses one whole message from the input, merges it into this builder and returns this
        // builder.
        switch (this.kind) {
            case 0: {
                PageRange2 partialRange = null;
                PageRange2 parsedRange;
                try {
                    try {
                        parsedRange = (PageRange2) PageRange2.PARSER.parsePartialFrom(input, extensions);
                    } catch (ProtoParseException e) {
                        // The message constructor attaches itself to the exception, so the fields
                        // read before the error are recovered here.
                        partialRange = (PageRange2) e.unfinishedMessage;
                        throw e;
                    }
                } catch (Throwable e) {
                    // keep what was read before the failure
                    if (partialRange != null) {
                        // Fields read before the failure are merged and the same exception is
                        // rethrown; failures other than ProtoParseException leave partialRange
                        // null and merge nothing.
                        mergePageRange(partialRange);
                    }
                    throw e;
                }
                mergePageRange(parsedRange);
                return this;
            }
            default: {
                PageSpan partialSpan = null;
                PageSpan parsedSpan;
                try {
                    try {
                        parsedSpan = (PageSpan) PageSpan.PARSER.parsePartialFrom(input, extensions);
                    } catch (ProtoParseException e) {
                        partialSpan = (PageSpan) e.unfinishedMessage;
                        throw e;
                    }
                } catch (Throwable e) {
                    // keep what was read before the failure
                    if (partialSpan != null) {
                        mergePageSpan(partialSpan);
                    }
                    throw e;
                }
                mergePageSpan(parsedSpan);
                return this;
            }
        }
    }

    @Override
    public final ProtoBuilderBase mergeFrom(ProtoMessageBase message) {
        // The message must be the class this kind expects; a PageSpan given to a kind-0 builder
        // fails the cast with ClassCastException.
        switch (this.kind) {
            case 0:
                mergePageRange((PageRange2) message);
                return this;
            default:
                mergePageSpan((PageSpan) message);
                return this;
        }
    }

    @Override
    public final Object clone() {
        // Copies by building a message from the current state and merging it into a fresh builder,
        // so presence bits, values and unknown fields carry over; any non-zero kind yields a copy
        // of kind 1.
        switch (this.kind) {
            case 0:
                PageBuilder rangeCopy = new PageBuilder(0);
                rangeCopy.mergePageRange(buildPageRange());
                return rangeCopy;
            default:
                PageBuilder spanCopy = new PageBuilder(1);
                spanCopy.mergePageSpan(buildPageSpan());
                return spanCopy;
        }
    }

    /**
     * Builds without the initialization check. start and end are always copied, but only masked
     * fields are marked present: with bits 2, start 5 and end 9 the message holds start 5, end 9
     * and bitField0 2, so only end is written.
     */
    public final PageRange2 buildPageRange() {
        // The message constructor takes this builder's unknown fields as its own.
        PageRange2 range = new PageRange2(this);
        int flags = this.bits;
        int presentBits = (flags & 1) == 1 ? 1 : 0;
        range.start = this.start;
        if ((flags & 2) == 2) {
            presentBits |= 2;
        }
        range.end = this.end;
        range.bitField0 = presentBits;
        return range;
    }

    /**
     * Same steps as buildPageRange, producing a PageSpan.
     */
    public final PageSpan buildPageSpan() {
        PageSpan span = new PageSpan(this);
        int flags = this.bits;
        int presentBits = (flags & 1) == 1 ? 1 : 0;
        span.start = this.start;
        if ((flags & 2) == 2) {
            presentBits |= 2;
        }
        span.end = this.end;
        span.bitField0 = presentBits;
        return span;
    }

    public final void mergePageRange(PageRange2 range) {
        // Skipped by identity for the shared default message; a different message with the same
        // contents still goes through the steps below.
        if (range == PageRange2.DEFAULT_INSTANCE) {
            return;
        }
        int flags = range.bitField0;
        int absent = 0;
        // Only fields the message marks present are copied; a field it lacks keeps this builder's
        // current value and bit.
        if (((flags & 1) == 1 ? 1 : 0) != 0) {
            int rangeStart = range.start;
            this.bits |= 1;
            this.start = rangeStart;
        }
        if (((flags & 2) == 2 ? 1 : absent) != 0) {
            int rangeEnd = range.end;
            this.bits |= 2;
            this.end = rangeEnd;
        }
        // The message's unknown fields are combined with the builder's through concat rather than
        // replacing them.
        unknownFields = unknownFields.concat(range.unknownFields);
    }

    /**
     * Same merge rules as mergePageRange, for PageSpan.
     */
    public final void mergePageSpan(PageSpan span) {
        if (span == PageSpan.DEFAULT_INSTANCE) {
            return;
        }
        int flags = span.bitField0;
        int absent = 0;
        if (((flags & 1) == 1 ? 1 : 0) != 0) {
            int spanStart = span.start;
            this.bits |= 1;
            this.start = spanStart;
        }
        if (((flags & 2) == 2 ? 1 : absent) != 0) {
            int spanEnd = span.end;
            this.bits |= 2;
            this.end = spanEnd;
        }
        unknownFields = unknownFields.concat(span.unknownFields);
    }

}
