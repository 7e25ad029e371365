/*
 * Unchecked BaseException subtype with a no-argument and a message constructor, so callers need
 * not declare it.
 */
package com.welvetia.fooddiary.data.exception;

import com.welvetia.fooddiary.data.exception.base.BaseException;

public class EntityExistException extends BaseException{

    public EntityExistException() {
    }

    public EntityExistException(String message) {
        super(message);
    }

}
