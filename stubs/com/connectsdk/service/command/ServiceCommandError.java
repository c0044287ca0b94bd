// Stands in for Connect SDK: the error a device command ends with (code, message, payload).
package com.connectsdk.service.command;

public class ServiceCommandError extends Error {
    protected int code;
    protected Object payload;

    public ServiceCommandError() {
    }

    public ServiceCommandError(String message) {
        super(message);
    }

    public ServiceCommandError(int code, String message) {
        super(message);
        this.code = code;
    }

    public ServiceCommandError(int code, String message, Object payload) {
        super(message);
        this.code = code;
        this.payload = payload;
    }

    public static ServiceCommandError notSupported() {
        return new NotSupportedServiceCommandError();
    }

    public int getCode() {
        return code;
    }

    public Object getPayload() {
        return payload;
    }

    static class NotSupportedServiceCommandError extends ServiceCommandError {
        NotSupportedServiceCommandError() {
            super(503, "not supported");
        }
    }
}
