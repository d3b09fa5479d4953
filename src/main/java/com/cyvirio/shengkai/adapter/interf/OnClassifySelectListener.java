/*
 * Callback that receives the position of the chosen classification entry.
 */
package com.cyvirio.shengkai.adapter.interf;

public interface OnClassifySelectListener
{
    void OnSelected(int position);
}
