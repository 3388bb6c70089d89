package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class StructuredPipelineMessage extends GeneratedMessageLite
        implements PipelineMessageOrBuilder {

    private Object pipelineType_;
    public static final int STRUCTURED_PIPELINE_FIELD_NUMBER = 1;

    private static final StructuredPipelineMessage DEFAULT_INSTANCE;
    private int pipelineTypeCase_ = 0;

    private static volatile MessageParser PARSER;

    static {
        GeneratedMessageLite.registerDefaultInstance(StructuredPipelineMessage.class, DEFAULT_INSTANCE = new StructuredPipelineMessage());
    }

    public static StructuredPipelineMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }


    public static void setPipeline(StructuredPipelineMessage message, StructuredPipeline pipeline) {
        message.pipelineType_ = pipeline;
        message.pipelineTypeCase_ = 1;
    }


    public final StructuredPipeline getPipeline() {
        if (this.pipelineTypeCase_ == 1) {
            return (StructuredPipeline) this.pipelineType_;
        }
        return StructuredPipeline.getDefaultPipelineInstance();
    }


    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg, Object arg1) {
        switch (methodToInvoke) {
            case GET_PARSER: {
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (StructuredPipelineMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;

            case SET_MEMOIZED_IS_INITIALIZED:
                return null;

            case BUILD_MESSAGE_INFO:
                Object[] fields = new Object[]{
                        "pipelineType_",
                        "pipelineTypeCase_",
                        StructuredPipeline.class
                };

                return GeneratedMessageLite.newMessageInfo(
                        DEFAULT_INSTANCE,
                        "\0\u0001\u0001\0\u0001\u0001\u0001\0\0\0\u0001<\0",
                        fields
                );

            case NEW_BUILDER:
                return new StructuredPipelineBuilder(getDefaultInstance());

            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;

            case NEW_MUTABLE_INSTANCE:
                return new StructuredPipelineMessage();

        }
        throw new UnsupportedOperationException();
    }


    public static StructuredPipelineBuilder newBuilder() {
        return (StructuredPipelineBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    // 1 = structured pipeline set, 2 = nothing set, 0 = any other case
    public final int getPipelineTypeCase() {
        int i = this.pipelineTypeCase_;
        if (i != 0) {
            if (i == 1) {
                return 1;
            }

            return 0;
        }


        return 2;
    }

    public static StructuredPipelineMessage getDefaultPipelineInstance() {
        return DEFAULT_INSTANCE;
    }
}
