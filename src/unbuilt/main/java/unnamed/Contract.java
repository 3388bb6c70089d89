/*
 * Protocol-buffer-style message with five optional fields: three enums (flags_, invokePolicy_,
 * conclusionKind_), a repeated Expression2 list (effect_) and a nested Expression2 (isTrue_). The
 * parsing constructor reads tagged fields until tag 0 and sets presence bits in bitField0_. It
 * puts unrecognized enum numbers and unknown tags into unknownFields, so they are written back
 * unchanged. writeTo and getSerializedSize emit present fields in field-number order, followed by
 * the unknown bytes, and the size is memoized on first use. Builders come from ContractBuilder,
 * which toBuilder fills from this message.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Contract extends MessageBase {

   

    public static final MessageParser PARSER = new MessageParser(12);
    public ReturnsEffectKind flags_;
    public List effect_;
    public Expression2 isTrue_;
    public InvocationKind invokePolicy_;
    public ConclusionKind conclusionKind_;
    public final ByteString2 unknownFields;
    /**
     * Presence bits: 0x1 flags_, 0x2 isTrue_, 0x4 invokePolicy_, 0x8 conclusionKind_. effect_ has
     * no bit and is written whenever it has elements.
     */
    public int bitField0_;
    /**
     * Tri-state cache for isInitialized: -1 not yet computed, 0 false, 1 true.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Stays -1 until getSerializedSize first runs. The cached value is never reset, so fields must
     * not change once a size has been computed.
     */
    public int memoizedSerializedSize = -1;

    public Contract(ContractBuilder builder) {
        this.unknownFields = builder.unknownFields;
    }

    public Contract() {
        unknownFields = ByteString2.EMPTY;
    }

    // Reads the fields from the input; enum values it does not know are kept as unknown fields.
    public Contract(
            CodedInput input,
            ExtensionLookup extensionRegistry)
            throws InvalidMessageException {
        // Defaults come first, so absent fields read as the zero-numbered enum constants and the
        // default expression.
        flags_ = ReturnsEffectKind.RETURNS_CONSTANT;
        effect_ = Collections.emptyList();
        isTrue_ = Expression2.DEFAULT_INSTANCE;
        invokePolicy_ = InvocationKind.AT_MOST_ONCE;
        conclusionKind_ = ConclusionKind.CONCLUSION_CONDITION;
        // Bit 0x2 here only records that effect_ was replaced by a mutable list during this parse;
        // it is separate from bitField0_.
        int mutable_bitField0_ = 0;
        ByteStringOutput unknownFields =
                new ByteStringOutput();
        CodedOutput unknownFieldsOutput = CodedOutput.newInstance(
                unknownFields, 1);
        try {
            boolean done = false;
            while (!done) {
                try {
                    // A tag is the field number times eight plus the wire type. So 8, 32 and 40
                    // are fields 1, 4 and 5 read as varint enums, 18 and 26 are fields 2 and 3
                    // read as length-delimited messages, and 0 ends the input.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            ReturnsEffectKind value = null;
                            int rawValue = input.readEnum();
                            switch (rawValue) {
                                case 0:
                                    value = ReturnsEffectKind.RETURNS_CONSTANT;
                                    break;
                                case 1:
                                    value = ReturnsEffectKind.CALLS;
                                    break;
                                case 2:
                                    value = ReturnsEffectKind.RETURNS_NOT_NULL;
                                    break;
                            }
                            // An unrecognized number, for example 7 for field 1, is re-encoded as
                            // tag 8 then 7 into the unknown-field bytes. The presence bit stays
                            // clear and flags_ keeps its default.
                            if (value == null) {
                                unknownFieldsOutput.writeUInt32NoTag(tag);
                                unknownFieldsOutput.writeUInt32NoTag(rawValue);
                            } else {
                                bitField0_ |= 0x00000001;
                                flags_ = value;
                            }
                            break;
                        }
                        case 18: {
                            // The first element replaces the shared empty list with an ArrayList;
                            // later elements append to it.
                            if ((mutable_bitField0_ & 0x00000002) != 0x00000002) {
                                effect_ = new ArrayList();
                                mutable_bitField0_ = 0x00000002;
                            }
                            effect_.add(input.readMessage(Expression2.PARSER, extensionRegistry));
                            break;
                        }
                        case 26: {
                            ExpressionBuilder subBuilder = null;
                            // A repeated occurrence of field 3 is merged into the value read
                            // earlier instead of replacing it.
                            if (((bitField0_ & 0x00000002) != 0)) {
                                Expression2 condition = isTrue_;
                                subBuilder = ExpressionBuilder.create();
                                subBuilder.mergeFrom(condition);
                            }
                            isTrue_ = (Expression2) input.readMessage(Expression2.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(isTrue_);
                                isTrue_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000002;
                            break;
                        }
                        case 32: {
                            InvocationKind value = null;
                            int rawValue = input.readEnum();
                            switch (rawValue) {
                                case 0:
                                    value = InvocationKind.AT_MOST_ONCE;
                                    break;
                                case 1:
                                    value = InvocationKind.EXACTLY_ONCE;
                                    break;
                                case 2:
                                    value = InvocationKind.AT_LEAST_ONCE;
                                    break;
                            }
                            if (value == null) {
                                unknownFieldsOutput.writeUInt32NoTag(tag);
                                unknownFieldsOutput.writeUInt32NoTag(rawValue);
                            } else {
                                bitField0_ |= 0x00000004;
                                invokePolicy_ = value;
                            }
                            break;
                        }
                        case 40: {
                            ConclusionKind value = null;
                            int rawValue = input.readEnum();
                            switch (rawValue) {
                                case 0:
                                    value = ConclusionKind.CONCLUSION_CONDITION;
                                    break;
                                case 1:
                                    value = ConclusionKind.RETURNS_CONDITION;
                                    break;
                                case 2:
                                    value = ConclusionKind.HOLDSIN_CONDITION;
                                    break;
                            }
                            if (value == null) {
                                unknownFieldsOutput.writeUInt32NoTag(tag);
                                unknownFieldsOutput.writeUInt32NoTag(rawValue);
                            } else {
                                bitField0_ |= 0x00000008;
                                conclusionKind_ = value;
                            }
                            break;
                        }
                        default: {
                            // Unknown fields are copied into unknownFieldsOutput; a false result
                            // stops the loop.
                            if (!input.skipField(tag, unknownFieldsOutput)) {
                                done = true;
                            }
                            break;
                        }
                    }
                } catch (InvalidMessageException e) {
                    // The partly filled message is attached to the exception before it propagates;
                    // an IOException is wrapped and tagged the same way.
                    e.unfinishedMessage = this;
                    throw e;
                } catch (IOException e) {
                    InvalidMessageException invalidMessageException =
                            new InvalidMessageException(e.getMessage());
                    invalidMessageException.unfinishedMessage =
                            this;
                    throw invalidMessageException;
                }
            }
        } finally {
            // Runs on failure too, so effect_ is never left as a mutable list.
            if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                effect_ = Collections.unmodifiableList(effect_);
            }
            try {
                unknownFieldsOutput.flush();
            } catch (IOException e) {
            } finally {
                // Assigned in the innermost finally, so the final field is set on every exit path
                // whatever flush does.
                this.unknownFields = unknownFields.toByteString();
            }
        }
    }


    public static final Contract DEFAULT_INSTANCE;

    static {
        // The no-argument constructor leaves these fields null, so each default is assigned below.
        DEFAULT_INSTANCE = new Contract();

        DEFAULT_INSTANCE.flags_ = ReturnsEffectKind.RETURNS_CONSTANT;
        DEFAULT_INSTANCE.effect_ = Collections.emptyList();
        DEFAULT_INSTANCE.isTrue_ = Expression2.DEFAULT_INSTANCE;
        DEFAULT_INSTANCE.invokePolicy_ = InvocationKind.AT_MOST_ONCE;
        DEFAULT_INSTANCE.conclusionKind_ = ConclusionKind.CONCLUSION_CONDITION;
    }

    @Override
    public boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // A single uninitialized effect makes the whole message uninitialized, and that result is
        // cached.
        for (int i = 0; i < effect_.size(); i++) {
            if (!((Expression2) effect_.get(i)).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        // isTrue_ is checked only when its presence bit is set.
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            if (!isTrue_.isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutput output)
            throws IOException {
        // Called for its side effect of caching the size; the returned value is discarded.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeEnum(1, flags_.number);
        }
        for (int i = 0; i < effect_.size(); i++) {
            output.writeMessage(2, (SerializableMessage) effect_.get(i));
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeMessage(3, isTrue_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeEnum(4, invokePolicy_.number);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeEnum(5, conclusionKind_.number);
        }
        // Unknown fields gathered while parsing go after the known ones, so an unrecognized enum
        // read as field 1 reappears at the end.
        output.writeRawBytes(unknownFields);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // Each term mirrors a write in writeTo, so the two methods must change together.
            size += CodedOutput.computeEnumSize(1, flags_.number);
        }
        for (int i = 0; i < effect_.size(); i++) {
            size += CodedOutput.computeMessageSize(2, (SerializableMessage) effect_.get(i));
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutput.computeMessageSize(3, isTrue_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutput.computeEnumSize(4, invokePolicy_.number);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutput.computeEnumSize(5, conclusionKind_.number);
        }
        size += unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public MessageBuilder newBuilderForType() {
        return ContractBuilder.create();
    }

    @Override
    public MessageBuilder toBuilder() {
        ContractBuilder builder = ContractBuilder.create();
        builder.mergeFrom(this);
        return builder;
    }

}
