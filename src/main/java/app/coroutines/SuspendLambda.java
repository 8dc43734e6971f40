package app.coroutines;

import app.coroutine.Continuation;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Represents a suspend lambda function with a specific arity. This class is used to define a suspend lambda
 * that takes a specified number of arguments (arity) and returns a result asynchronously.
 */
public abstract class SuspendLambda extends ContextContinuation implements FunctionBase<Object> {
    /**
     * Stored as given; nothing here checks it against the lambda's actual parameters.
     */
    private final int arity;

    /**
     * Initializes a new instance of [SuspendLambda] with the specified arity and completion continuation.
     *
     * @param arity The number of arguments the lambda expects.
     * @param completion The continuation to invoke once this lambda is completed.
     */
    public SuspendLambda(int arity, Continuation<Object> completion) {
        super(completion);
        this.arity = arity;
    }

    /**
     * Returns the number of arguments the lambda expects.
     *
     * @return The arity of the lambda.
     */
    @Override
    public int getArity() {
        return this.arity;
    }

    /**
     * Returns a string representation of the lambda. If a completion is provided, it will delegate to the superclass's
     * `toString` method. Otherwise, it will render the lambda using reflection.
     *
     * @return A string representation of the lambda.
     */
    @Override
    public String toString() {
        String text;
        // Without a completion the lambda is rendered through Reflection. With one, the
        // "Continuation at ..." form from BaseContinuation is used.
        if (getCompletion() == null) {
            text = Reflection.renderLambdaToString(this);
            Intrinsics.checkNotNullExpressionValue(text, "Reflection.renderLambdaToString(this)");
        } else {
            text = super.toString();
        }

        return text;
    }
}
