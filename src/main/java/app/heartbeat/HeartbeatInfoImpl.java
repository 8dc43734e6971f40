package app.heartbeat;

import android.content.Context;

import c5.b_2;

import d4.d_2;
import d4.q_2;
import d4.w_2;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Answers whether an SDK heartbeat, a global heartbeat, both or neither are due. It uses the
 * storage obtained from the provider on each check.
 */
public class HeartbeatInfoImpl implements HeartbeatInfo {
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        @Override
        public final Thread newThread(Runnable runnable) {
            Thread newThread;
            newThread = HeartbeatInfoImpl.newThread(runnable);
            return newThread;
        }
    };
    private b_2<HeartbeatStorage> storage;

    private HeartbeatInfoImpl(Context context, Set<HeartbeatDependency> set) {
        // This executor holds at most one thread and queues further tasks without limit. The idle
        // thread ends after 30 seconds.
        this(new w_2(() -> createStorage(context)), set, new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory));
    }

    HeartbeatInfoImpl(b_2<HeartbeatStorage> storageProvider, Set<HeartbeatDependency> set, Executor executor) {
        this.storage = storageProvider;
    }

    public static d_2<HeartbeatInfo> getComponent() {
        return d_2.c(HeartbeatInfo.class).b(q_2.j(Context.class)).b(q_2.k(HeartbeatDependency.class)).f(container -> createInstance(container)).d();
    }

    private static HeartbeatInfo createInstance(d4.e_2 container) {
        return new HeartbeatInfoImpl(container.a(Context.class), container.b(HeartbeatDependency.class));
    }

    private static HeartbeatStorage createStorage(Context context) {
        return HeartbeatStorage.getInstance(context);
    }

    private static Thread newThread(Runnable runnable) {
        // The fixed name makes the worker thread recognisable in thread dumps.
        return new Thread(runnable, "heartbeat-information-executor");
    }

    @Override
    public HeartbeatInfo.HeartbeatType checkHeartbeat(String str) {
        // One timestamp feeds both checks, so they judge the same instant.
        long currentTimeMillis = System.currentTimeMillis();
        boolean shouldSendSdk = this.storage.get().shouldSendSdkHeartbeat(str, currentTimeMillis);
        boolean shouldSendGlobal = this.storage.get().shouldSendGlobalHeartbeat(currentTimeMillis);
        // Both checks have already run, even when the first was false. For example, SDK true and
        // global false gives SDK, and both true gives COMBINED.
        return (shouldSendSdk && shouldSendGlobal) ? HeartbeatInfo.HeartbeatType.COMBINED : shouldSendGlobal ? HeartbeatInfo.HeartbeatType.GLOBAL : shouldSendSdk ? HeartbeatInfo.HeartbeatType.SDK : HeartbeatInfo.HeartbeatType.NONE;
    }
}
