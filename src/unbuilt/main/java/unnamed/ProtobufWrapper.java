/*
 * Passes the given message to the w.a superclass and also implements PipelineMessageOrBuilder.
 */
package unnamed;

import com.google.protobuf.w;

public final class ProtobufWrapper extends w.a implements PipelineMessageOrBuilder {
    public ProtobufWrapper(w message) {
        super(message);
    }
}
