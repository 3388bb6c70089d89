/*
 * A task continuation: once the task producing a TopicsSubscriber succeeds, subscribes that
 * subscriber to the stored topic. The subscription task it returns becomes the chain's result, so
 * a failed subscription fails the chained task.
 */
package unnamed;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.TopicsSubscriber;

/**
 * Subscribes to the notification topic once the messaging topics subscriber is ready.
 */
public final class TopicContinuation implements SuccessContinuation<TopicsSubscriber, Void> {
    public final String topic;
    public final int kind;

    public TopicContinuation(String topic, int kind) {
        this.topic = topic;
        this.kind = kind;
    }

    @Override
    public Task<Void> then(TopicsSubscriber subscriber) {
        return subscriber.subscribeToTopic(topic);
    }
}
