// Stand-in for com.tencent.imsdk.TIMMessageListener (Tencent IM): receives the group messages that
// other members sent.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
