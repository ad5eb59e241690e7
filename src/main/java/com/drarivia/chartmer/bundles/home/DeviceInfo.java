/*
 * Mutable holder of eight string fields that describe the sending user and the phone: user id and
 * type, app version, device id, type and version, token and MAC address. Each field has a plain
 * getter and setter with no checks or conversion, so every value stays null until a caller sets
 * it. Numbers such as versions are kept as text, so callers convert them before setting.
 */
package com.drarivia.chartmer.bundles.home;

/**
 * The phone's details sent with merchantAppUser/insertUserDeviceInfo (copied into a map there).
 */
public class DeviceInfo {
    private String send_user_id;
    private String user_type;
    private String version;
    private String device_id;
    private String device_type;
    private String token;
    private String device_version;
    private String device_mac;

    public String getSend_user_id() {
        return send_user_id;
    }

    public void setSend_user_id(String send_user_id) {
        this.send_user_id = send_user_id;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDevice_version() {
        return device_version;
    }

    public void setDevice_version(String device_version) {
        this.device_version = device_version;
    }

    public String getDevice_mac() {
        return device_mac;
    }

    public void setDevice_mac(String device_mac) {
        this.device_mac = device_mac;
    }
}
