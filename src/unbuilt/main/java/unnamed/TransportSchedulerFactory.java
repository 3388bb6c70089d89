/*
 * Builds a new TransportScheduler on each get call, taking the executor, config, request builder,
 * event store and guard from their providers at that moment.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class TransportSchedulerFactory implements InstanceFactory {
    public final CachedProvider requestBuilderProvider;
    public final InstanceProvider eventStoreProvider;
    public final InstanceProvider guardProvider;
    public final InstanceProvider executorProvider;
    public final InstanceProvider configProvider;

    /**
     * The providers return Object and get casts their values, so passing a provider to the wrong
     * parameter compiles but fails with ClassCastException when get runs.
     */
    public TransportSchedulerFactory(InstanceProvider executorProvider, InstanceProvider configProvider, CachedProvider requestBuilderProvider, InstanceProvider eventStoreProvider, InstanceProvider guardProvider) {
        this.executorProvider = executorProvider;
        this.configProvider = configProvider;
        this.requestBuilderProvider = requestBuilderProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.guardProvider = guardProvider;
    }

    @Override
    public final Object get() {
        return new TransportScheduler((Executor)this.executorProvider.get(), (SchedulerConfig)this.configProvider.get(), (RequestBuilder)this.requestBuilderProvider.get(), (EventStore)this.eventStoreProvider.get(), (SyncGuard)this.guardProvider.get());
    }
}
