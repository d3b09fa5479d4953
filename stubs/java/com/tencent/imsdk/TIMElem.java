// Stand-in for com.tencent.imsdk.TIMElem (Tencent IM): one part of a message (TIMTextElem or
// TIMCustomElem here).
package com.tencent.imsdk;

public abstract class TIMElem {
}
