/*
 * Holds a single string, images, and has no logic.
 */
package com.cyvirio.shengkai.http.bean;

public class UploadImgBean {
    public String images;
}
