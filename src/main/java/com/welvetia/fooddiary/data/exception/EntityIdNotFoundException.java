/*
 * Unchecked BaseException subtype; the message constructor passes its text unchanged to
 * BaseException, the other sets none.
 */
package com.welvetia.fooddiary.data.exception;

import com.welvetia.fooddiary.data.exception.base.BaseException;

public class EntityIdNotFoundException extends BaseException{

    public EntityIdNotFoundException() {
    }

    public EntityIdNotFoundException(String message) {
        super(message);
    }
}
