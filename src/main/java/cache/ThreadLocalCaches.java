package cache;

import io.reactivex.BackpressureStrategy;
import io.realm.b0_2;
import io.realm.d0_2;
import io.realm.i0_2;

import java.util.IdentityHashMap;

public class ThreadLocalCaches implements ObservableFactory {

    static {
        BackpressureStrategy backpressureStrategy = BackpressureStrategy.LATEST;
    }

    public ThreadLocalCaches(boolean isCacheEnabled) {
        // Per-thread caches are created but not kept.
        new ThreadLocal<IdentityMapHolder<i0_2>>() {
            @Override
            protected IdentityMapHolder<i0_2> initialValue() {
                return new IdentityMapHolder<>();
            }
        };
        new ThreadLocal<IdentityMapHolder<b0_2>>() {
            @Override
            protected IdentityMapHolder<b0_2> initialValue() {
                return new IdentityMapHolder<>();
            }
        };
        new ThreadLocal<IdentityMapHolder<d0_2>>() {
            @Override
            protected IdentityMapHolder<d0_2> initialValue() {
                return new IdentityMapHolder<>();
            }
        };
    }

    private static class IdentityMapHolder<K> {
        private IdentityMapHolder() {
            new IdentityHashMap<>();
        }
    }

    /**
     * Every instance equals every other, since equals looks at no state.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof ThreadLocalCaches;
    }

    /**
     * A constant hash keeps hashCode consistent with equals, which treats all instances as equal.
     */
    @Override
    public int hashCode() {
        return 37;
    }
}
