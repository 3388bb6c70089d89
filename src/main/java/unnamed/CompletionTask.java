/*
 * Carries a list from a loader back to its listener. BackgroundTask fills result off the main
 * thread and posts this task, and run uses kind to pick the parser type that holds the listener.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a parser's result list to the listener the parser carries (ResponseParser.listener for kind 5,
 * ListParser.callback otherwise), on the thread that runs it (posted to the main thread).
 */
public final class CompletionTask implements Runnable {
    public final Object parser;
    public final int kind;
    public List result;

    public CompletionTask(Object parser, int kind) {
        // Starts with an empty list, so running it before result is set delivers no items.
        this(parser, kind, new ArrayList());
    }

    public CompletionTask(Object parser, int kind, List result) {
        this.parser = parser;
        this.kind = kind;
        this.result = result;
    }

    @Override
    public void run() {
        Object listener = kind == 5 ? ((ResponseParser) parser).listener : ((ListParser) parser).callback;
        // A parser without a listener drops the result without any notice.
        if (listener != null) {
            ((SummaryListener) listener).onItems(result);
        }
    }
}
