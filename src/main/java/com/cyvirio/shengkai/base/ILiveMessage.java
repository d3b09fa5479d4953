/*
 * Callback that receives one or more live message beans in a single call.
 */
package com.cyvirio.shengkai.base;

import com.cyvirio.shengkai.http.bean.LiveMsgBean;

public interface ILiveMessage
{
    void OnRecvMsg(LiveMsgBean... msgs);
}
