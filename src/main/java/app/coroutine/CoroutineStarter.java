package app.coroutine;

import g6.n_2;
import g6.u_2;

import functions.p_2;

import app.util3.k_2;

/**
 * Starts coroutine using given function as a suspending block and the given receiver,
 * and using a specified completion continuation.
 **/
public final class CoroutineStarter {
    public static final <R, T> void startCoroutine(p_2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver, Continuation<? super T> completion) {
        k_2.e(block, "$this$startCoroutine");
        k_2.e(completion, "completion");

        // The block, receiver and completion are wrapped before the block has run. Nothing happens
        // until resumeWith below.
        Continuation continuation = l6.b_2.b(l6.b_2.a(block, receiver, completion));

        u_2 unit = u_2.a;
        n_2.a_2 companion = n_2.n;
        // Starting is this single resume. The block receives the unit value wrapped by n_2.a as
        // its first result.
        continuation.resumeWith(n_2.a(unit));
    }
}
