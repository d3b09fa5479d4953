/*
 * Generic envelope holding an int code and a message string around a payload of type T in info.
 */
package com.cyvirio.shengkai.http.bean;

public class Result<T> {
    public int code;
    public String message;
    public T info;
}
