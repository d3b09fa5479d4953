/*
 * Lets a screen collect RxJava subscriptions so they are disposed together with it.
 */
package com.cyvirio.shengkai.base;

import io.reactivex.disposables.Disposable;

public interface IAddDisPosable
{
    void add(Disposable disposable);
}
