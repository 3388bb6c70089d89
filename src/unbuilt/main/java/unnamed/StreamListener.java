package unnamed;

/**
 * Both callbacks default to no-ops, so implementers override only what they use.
 */
public interface StreamListener {

    default void onDataChunk(StreamData data, long offset) {
    }

    default void onComplete() {
    }
}
