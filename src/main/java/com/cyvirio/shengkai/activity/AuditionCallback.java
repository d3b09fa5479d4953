/*
 * Abstract success hook for an audition check; one constructor also stores an IAddDisPosable in a
 * field.
 */
package com.cyvirio.shengkai.activity;

import com.cyvirio.shengkai.base.IAddDisPosable;

public abstract class AuditionCallback {
    IAddDisPosable iAddDisPosable;
    public AuditionCallback(IAddDisPosable iAddDisPosable) {
        this.iAddDisPosable = iAddDisPosable;
    }
    public AuditionCallback() {
    }
    public abstract void onSuccess();
}
