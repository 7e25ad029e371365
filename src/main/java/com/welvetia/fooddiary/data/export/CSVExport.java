/*
 * Writes a collection of string-array rows as CSV to the location named by an Intent's data URI,
 * opened through the context's content resolver. It reports the result through the Callback:
 * success with the URI path or error with the exception message, then complete. Context and
 * callback must be set before export is called.
 */
package com.welvetia.fooddiary.data.export;

import android.content.Context;
import android.content.Intent;

import de.siegmar.fastcsv.writer.CsvWriter;

import java.io.OutputStreamWriter;
import java.util.Collection;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;
import timber.log.Timber;

@ToString
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class CSVExport {
    private Context context;
    private Callback callback;

    public void export(Intent data, Collection<String[]> values) {
        try {
            try (OutputStreamWriter writer = new OutputStreamWriter(context.getContentResolver().openOutputStream(data.getData()))) {
                new CsvWriter().write(writer, values);
            }
            // This runs only after try-with-resources has closed the writer, which flushes it, so
            // success is reported once the bytes are written out.
            callback.success(data.getData().getPath());
        } catch (Exception e) {
            Timber.e(e);
            // An exception thrown by callback.success is also caught here, so error can follow a
            // success call.
            callback.error(e.getMessage());
        } finally {
            callback.complete();
        }
    }

    public interface Callback {
        void success(String path);

        void error(String message);

        void complete();
    }
}
