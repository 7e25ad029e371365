/*
 * Three-method listener taking one CSV record per success call, a completion signal, or an error
 * message.
 */
package com.welvetia.fooddiary.data.export;

public interface Callback {
    void success(String csvRecord);
    void complete();
    void error(String msg);
}
