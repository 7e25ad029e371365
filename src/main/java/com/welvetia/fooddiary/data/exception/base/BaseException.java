/*
 * Common unchecked root for both shown data exceptions, with an optional message.
 */
package com.welvetia.fooddiary.data.exception.base;

public class BaseException extends RuntimeException{

    public BaseException() {
    }

    public BaseException(String message) {
        super(message);
    }
}
