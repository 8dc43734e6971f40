package app.interceptors;

import app.util3.Intrinsics;

import http.Interceptor;
import http.Response;

import httpinternal.RealChain;

public final class ChainInterceptor implements Interceptor {
    public static final ChainInterceptor INSTANCE = new ChainInterceptor();

    private ChainInterceptor() {
    }

    @Override
    public Response intercept(Interceptor.Chain chain) {
        Intrinsics.checkParameterIsNotNull(chain, "chain");
        RealChain realchain = (RealChain) chain;
        // The 61 mask (binary 111101) keeps only the second argument, the prepare() result; other
        // copy arguments stay default.
        return RealChain.copy$default(realchain, 0, realchain.call().prepare(realchain), null, 0, 0, 0, 61, null).proceed(realchain.request());
    }
}
