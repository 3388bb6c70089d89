/*
 * Holds two optional int32 fields in a protobuf-style message: the stream constructor reads tags 8
 * and 16 into firstValue and secondValue and keeps other field bytes as unknownFields, while
 * getSerializedSize and writeTo emit only fields whose presence bits are set in bitField0,
 * followed by those unknown bytes. getSerializedSize memoizes its result. newBuilder merges an
 * existing message into a fresh IntPairBuilder.
 */
package unnamed;

import java.io.IOException;

public final class IntPairMessage extends MessageBase {
    public static final MessageParser PARSER = new MessageParser(1);
    public static final IntPairMessage DEFAULT_INSTANCE = new IntPairMessage();
    /**
     * Bit 0x1 marks firstValue present and 0x2 marks secondValue; a zero value with its bit set is
     * still written.
     */
    public int bitField0;
    public int firstValue;
    public int secondValue;
    public final ByteString2 unknownFields;
    /**
     * For both memo fields -1 means not yet computed.
     */
    public byte memoizedIsInitialized;
    public int memoizedSize;

    static {
        IntPairMessage.DEFAULT_INSTANCE.firstValue = 0;
        IntPairMessage.DEFAULT_INSTANCE.secondValue = 0;
    }

    public IntPairMessage() {
        this.memoizedIsInitialized = -1;
        this.memoizedSize = -1;
        this.unknownFields = ByteString2.EMPTY;
    }

    public IntPairMessage(final IntPairBuilder intPairBuilder) {
        this.memoizedIsInitialized = -1;
        this.memoizedSize = -1;
        this.unknownFields = intPairBuilder.unknownFields;
    }

    public IntPairMessage(final CodedInput codedInput) {
        try {
            this.memoizedIsInitialized = -1;
            this.memoizedSize = -1;
            // done stays 0 until tag 0 (end of input) or a skipField call returning false ends the
            // loop.
            int done = 0;
            this.firstValue = 0;
            this.secondValue = 0;
            final ByteStringOutput output = new ByteStringOutput();
            final CodedOutput unknownFieldsOutput = CodedOutput.newInstance(output, 1);
            while (done == 0) {
                try {
                    try {
                        if (false) {
                            throw (InvalidMessageException) null;
                        }
                        final int tag = codedInput.readTag();
                        if (tag != 0) {
                            // A tag is field number << 3 | wire type, so field 1 as a varint is
                            // 1<<3|0 = 8 and field 2 is 16.
                            if (tag == 8) {
                                this.bitField0 |= 0x1;
                                this.firstValue = codedInput.readInt32();
                                continue;
                            }
                            if (tag == 16) {
                                this.bitField0 |= 0x2;
                                this.secondValue = codedInput.readInt32();
                                continue;
                            }
                            // Unrecognized fields are copied into unknownFieldsOutput so writeTo
                            // can emit them again.
                            if (codedInput.skipField(tag, unknownFieldsOutput)) {
                                continue;
                            }
                        }
                        done = 1;
                    }
                    catch (InvalidMessageException e) {
                        // Parse errors carry the partly filled message, and I/O errors are wrapped
                        // into InvalidMessageException the same way.
                        e.unfinishedMessage = this;
                        throw e;
                    }
                    catch (IOException e) {
                        final InvalidMessageException invalid = new InvalidMessageException(e.getMessage());
                        invalid.unfinishedMessage = this;
                        throw invalid;
                    }
                }
                catch (Throwable e) {
                    // Even when parsing fails, buffered unknown bytes are flushed and stored
                    // before the exception is rethrown.
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        unknownFieldsOutput.flush();
                    }
                    catch (IOException ignored) {}
                    finally {
                        this.unknownFields = output.toByteString();
                    }
                    throw e;
                }
            }
            try {
                if (false) {
                    throw (IOException) null;
                }
                unknownFieldsOutput.flush();
            }
            catch (IOException ignored) {}
            finally {
                this.unknownFields = output.toByteString();
            }
        }
        catch (Throwable thrown) {
            // sneakyThrow rethrows checked exceptions unchanged without a throws clause on the
            // constructor.
            throw sneakyThrow(thrown);
        }
    }

    public static IntPairBuilder newBuilder(final IntPairMessage intPairMessage) {
        final IntPairBuilder intPairBuilder = new IntPairBuilder(1);
        intPairBuilder.mergeFrom(intPairMessage);
        return intPairBuilder;
    }

    @Override
    public final int getSerializedSize() {
        final int memoizedSize = this.memoizedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int j = 0;
        // Example: firstValue 150 with only bit 0x1 set costs one tag byte plus two varint bytes,
        // so the size is 3 plus the unknown bytes.
        if ((this.bitField0 & 0x1) == 1) {
            j = CodedOutput.computeInt32Size(1, this.firstValue);
        }
        int k = j;
        if ((this.bitField0 & 0x2) == 0x2) {
            k = j + CodedOutput.computeInt32Size(2, this.secondValue);
        }
        return this.memoizedSize = this.unknownFields.size() + k;
    }

    @Override
    public final MessageBuilder newBuilderForType() {
        return new IntPairBuilder(1);
    }

    @Override
    public final MessageBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    public final void writeTo(final CodedOutput output) {
        // Called for its side effect of filling memoizedSize before any bytes are written.
        this.getSerializedSize();
        if ((this.bitField0 & 0x1) == 1) {
            output.writeInt32(1, this.firstValue);
        }
        if ((this.bitField0 & 0x2) == 0x2) {
            output.writeInt32(2, this.secondValue);
        }
        output.writeRawBytes(this.unknownFields);
    }

    @Override
    public final boolean isInitialized() {
        // There are no required fields, so this always returns true and only records that in the
        // memo.
        if (this.memoizedIsInitialized == 1) {
            return true;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
