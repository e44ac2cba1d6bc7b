/*
 * Message with the same shape as PageRange2: optional ints start (field 1) and end (field 2),
 * presence bits in bitField0, and unrecognised fields kept as raw bytes. It is read from a
 * ProtoInput, filled from a PageBuilder, or used as the empty DEFAULT_INSTANCE. Its builders are
 * PageBuilder of kind 1, made through newBuilder, newBuilderForType or toBuilder. The serialized
 * size is computed on first request and cached.
 */
package app.proto;

import java.io.IOException;

import app.parsers.IndexedParser;
import app.protocore.ProtoBuilder;
import app.protocore.ProtoBuilderBase;
import app.protocore.ProtoBytes;
import app.protocore.ProtoBytesOutput;
import app.protocore.ProtoInput;
import app.protocore.ProtoMessageBase;
import app.protocore.ProtoOutput;
import app.protocore.ProtoParseException;

public final class PageSpan extends ProtoMessageBase {

    public static final IndexedParser PARSER = new IndexedParser(25);

    public static final PageSpan DEFAULT_INSTANCE = new PageSpan();

    /**
     * -1 means not yet checked; isInitialized then stores 1.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed.
     */
    public int memoizedSerializedSize = -1;
    public final ProtoBytes unknownFields;
    public int start;
    public int end;
    /**
     * Bit 1 marks start present, bit 2 marks end present; 3 means both.
     */
    public int bitField0;

    static {
        DEFAULT_INSTANCE.start = 0;
        DEFAULT_INSTANCE.end = 0;
    }

    public PageSpan() {
        this.unknownFields = ProtoBytes.EMPTY;
    }

    /**
     * Loops over tags until tag 0 or a false skipField. Tag 8 is field 1 and tag 16 is field 2
     * with varint wire type; each sets its presence bit before its value is read.
     */
    public PageSpan(ProtoInput input) {
        try {
            boolean done = false;
            this.start = 0;
            this.end = 0;
            ProtoBytesOutput unknownFieldsOutput = new ProtoBytesOutput();
            ProtoOutput unknownFieldsStream = ProtoOutput.newInstance(unknownFieldsOutput, 1);
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            this.bitField0 |= 1;
                            this.start = input.readInt();
                            break;
                        case 16:
                            this.bitField0 |= 2;
                            this.end = input.readInt();
                            break;
                        default:
                            // Unrecognised tags are copied into the unknown-field stream; a false
                            // result ends the loop.
                            if (!input.skipField(tag, unknownFieldsStream)) {
                                done = true;
                            } else {
                                done = false;
                            }
                            break;
                    }
                }
            } catch (ProtoParseException e) {
                // The partial message is attached so the builder's mergeFrom can keep the fields
                // read so far.
                e.unfinishedMessage = this;
                throw e;
            } catch (IOException e) {
                // An IOException is turned into a ProtoParseException carrying the same message
                // and the partial message.
                ProtoParseException wrapped = new ProtoParseException(e.getMessage());
                wrapped.unfinishedMessage = this;
                throw wrapped;
            } finally {
                try {
                    unknownFieldsStream.flush();
                } catch (IOException ignored) {
                    // the unknown fields read so far are kept
                } finally {
                    // Runs whether reading succeeded or threw, so unknownFields is always
                    // assigned.
                    this.unknownFields = unknownFieldsOutput.toBytes();
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the same throwable unchanged, letting checked exceptions escape undeclared.
            throw sneakyThrow(thrown);
        }
    }

    public PageSpan(ProtoBuilderBase builder) {
        super(0);
        this.unknownFields = builder.unknownFields;
    }

    /**
     * Returns a kind-1 builder holding this span's present fields and unknown fields; for
     * DEFAULT_INSTANCE the merge is skipped and the builder starts empty.
     */
    public static PageBuilder newBuilder(PageSpan span) {
        PageBuilder builder = new PageBuilder(1);
        builder.mergePageSpan(span);
        return builder;
    }

    @Override
    public final int getSerializedSize() {
        // The cached value is returned even if fields changed after the first call.
        int cachedSize = this.memoizedSerializedSize;
        if (cachedSize != -1) {
            return cachedSize;
        }
        int size = 0;
        // Only present fields count, so a span with bitField0 1 sizes start and its unknown bytes
        // but not end.
        if ((this.bitField0 & 1) == 1) {
            size = 0 + ProtoOutput.computeIntSize(1, this.start);
        }
        if ((this.bitField0 & 2) == 2) {
            size += ProtoOutput.computeIntSize(2, this.end);
        }
        return this.memoizedSerializedSize = this.unknownFields.size() + size;
    }

    @Override
    public final ProtoBuilder newBuilderForType() {
        return new PageBuilder(1);
    }

    @Override
    public final ProtoBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    public final void writeTo(ProtoOutput output) {
        // Fills the size cache first; the returned value is not used.
        getSerializedSize();
        if ((this.bitField0 & 1) == 1) {
            output.writeInt(1, this.start);
        }
        if ((this.bitField0 & 2) == 2) {
            output.writeInt(2, this.end);
        }
        // Unknown fields are written after start and end.
        output.writeRawBytes(this.unknownFields);
    }

    @Override
    public final boolean isInitialized() {
        byte initialized = memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        }
        if (initialized == 0) {
            return false;
        }
        // No field is checked before storing 1.
        memoizedIsInitialized = (byte) 1;
        return true;
    }

    // rethrows checked parse errors from the constructor without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
