// Stands in for the Amazon WhisperPlay SDK: the error of a failed WhisperPlay call.
package com.amazon.whisperplay.thrift;

public class TException extends Exception {
    public TException(String message) {
        super(message);
    }
}
