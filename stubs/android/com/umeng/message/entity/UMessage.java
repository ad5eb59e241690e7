// Plain stand-in for the Umeng push SDK's message entity (only the field the app reads).
package com.umeng.message.entity;

public class UMessage {

    public String custom;
}
