/*
 * Decides which heartbeats are due for a tag by asking a lazily created HeartbeatStorage two
 * questions at the same instant: whether an SDK heartbeat for the tag is due and whether a global
 * one is due. The two answers fold into one HeartbeatType. getComponent registers the class with
 * the component system, which must supply a Context and a set of HeartbeatDependency. Its factory
 * calls the private constructor, which wraps storage creation in a Lazy and builds a small
 * executor before delegating to the package-private constructor.
 */
package app.heartbeat;

import android.content.Context;

import com.google.firebase.inject.Provider;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.Lazy;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HeartbeatInfoImpl implements HeartbeatInfo {
    /**
     * Shared by every instance, so each thread the executor starts has the same name.
     */
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        @Override
        public final Thread newThread(Runnable runnable) {
            return HeartbeatInfoImpl.newThread(runnable);
        }
    };
    /**
     * Read through get() on every check, so the storage is created on the first check rather than
     * at construction.
     */
    private Provider<HeartbeatStorage> storage;

    private HeartbeatInfoImpl(Context context, Set<HeartbeatDependency> dependencies) {
        // The pool has zero core threads and at most one thread, ends an idle thread after 30
        // seconds, and queues work without bound. Lazy postpones HeartbeatStorage.getInstance
        // until the first checkHeartbeat.
        this(new Lazy(() -> createStorage(context)), dependencies, new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory));
    }

    /**
     * Package-private, so a caller in this package can pass its own storage provider and executor
     * instead of the defaults.
     */
    HeartbeatInfoImpl(Provider<HeartbeatStorage> storageProvider, Set<HeartbeatDependency> dependencies, Executor executor) {
        this.storage = storageProvider;
    }

    public static Component<HeartbeatInfo> getComponent() {
        return Component.builder(HeartbeatInfo.class).add(Dependency.required(Context.class)).add(Dependency.setOf(HeartbeatDependency.class)).factory(container -> createInstance(container)).build();
    }

    private static HeartbeatInfo createInstance(com.google.firebase.components.ComponentContainer container) {
        return new HeartbeatInfoImpl(container.get(Context.class), container.setOf(HeartbeatDependency.class));
    }

    private static HeartbeatStorage createStorage(Context context) {
        return HeartbeatStorage.getInstance(context);
    }

    private static Thread newThread(Runnable runnable) {
        return new Thread(runnable, "heartbeat-information-executor");
    }

    @Override
    public HeartbeatInfo.HeartbeatType checkHeartbeat(String heartbeatTag) {
        // The same timestamp feeds both storage queries, so the two answers refer to one instant.
        long currentTimeMillis = System.currentTimeMillis();
        boolean shouldSendSdk = this.storage.get().shouldSendSdkHeartbeat(heartbeatTag, currentTimeMillis);
        boolean shouldSendGlobal = this.storage.get().shouldSendGlobalHeartbeat(currentTimeMillis);
        // Both due gives COMBINED. Otherwise global wins over SDK. For example, sdk true and
        // global false gives SDK, and both false gives NONE.
        return (shouldSendSdk && shouldSendGlobal) ? HeartbeatInfo.HeartbeatType.COMBINED : shouldSendGlobal ? HeartbeatInfo.HeartbeatType.GLOBAL : shouldSendSdk ? HeartbeatInfo.HeartbeatType.SDK : HeartbeatInfo.HeartbeatType.NONE;
    }
}
