// Stand-in for com.tencent.imsdk.TIMMessage (Tencent IM; the real one is built in native code): a group
// message made of elements. TIMManager.sendGroupMessage stamps the sender and the group id on it.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private final List<TIMElem> elems = new ArrayList<>();
    TIMUserProfile sender;
    String groupId;

    public int addElement(TIMElem elem) {
        elems.add(elem);
        return 0;
    }

    public int getElementCount() {
        return elems.size();
    }

    public TIMElem getElement(int i) {
        return elems.get(i);
    }

    public String getSender() {
        return sender.getIdentifier();
    }

    public TIMUserProfile getSenderProfile() {
        return sender;
    }

    /** The group it was sent to (the real SDK tells it through getConversation().getPeer()). */
    public String getGroupId() {
        return groupId;
    }
}
