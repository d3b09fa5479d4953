// Stand-in for com.tencent.imsdk.TIMCustomElem (Tencent IM): an app-defined part of a message, as bytes.
package com.tencent.imsdk;

public class TIMCustomElem extends TIMElem {
    private byte[] data;

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
