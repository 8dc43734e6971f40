package app.coroutine;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Starts coroutine using given function as a suspending block and the given receiver,
 * and using a specified completion continuation.
 **/
public final class CoroutineStarter {
    public static final <R, T> void startCoroutine(Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver, Continuation<? super T> completion) {
        Intrinsics.checkNotNullParameter(block, "$this$startCoroutine");
        Intrinsics.checkNotNullParameter(completion, "completion");

        // The block, receiver and completion are wrapped before the block has run. Nothing happens
        // until resumeWith below.
        Continuation continuation = kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(kotlin.coroutines.intrinsics.IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion));

        // Starting is this single resume. The block receives the unit value wrapped by Result.success as
        // its first result; on the JVM a successful Result is the bare value.
        continuation.resumeWith(Unit.INSTANCE);
    }
}
