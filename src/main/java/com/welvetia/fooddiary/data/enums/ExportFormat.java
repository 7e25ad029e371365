/*
 * Names the two export formats, PDF and CSV, as plain enum constants.
 */
package com.welvetia.fooddiary.data.enums;

public enum  ExportFormat {
    PDF,
    CSV
}
