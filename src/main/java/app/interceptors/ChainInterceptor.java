package app.interceptors;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Response;

import okhttp3.internal.http.RealInterceptorChain;

public final class ChainInterceptor implements Interceptor {
    public static final ChainInterceptor INSTANCE = new ChainInterceptor();

    private ChainInterceptor() {
    }

    @Override
    public Response intercept(Interceptor.Chain chain) {
        Intrinsics.checkParameterIsNotNull(chain, "chain");
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        // The 61 mask (binary 111101) keeps only the second argument, the initExchange result; other
        // copy arguments stay default.
        return RealInterceptorChain.copy$okhttp$default(realChain, 0, realChain.call().initExchange$okhttp(realChain), null, 0, 0, 0, 61, null).proceed(realChain.request());
    }
}
