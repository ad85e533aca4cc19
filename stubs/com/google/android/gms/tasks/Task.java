/*
 * Stand-in for com.google.android.gms.tasks.Task (play-services-tasks): the result of an
 * asynchronous call of the Firebase and sign-in stand-ins. Made by Tasks.forResult/forException.
 */
package com.google.android.gms.tasks;

public abstract class Task<TResult> {

    public abstract boolean isSuccessful();

    /** The result, or the failure when it is of the given type (any other failure is wrapped). */
    public abstract <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X;

    /** The listener runs on the main thread, after the call that registered it has returned. */
    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}
