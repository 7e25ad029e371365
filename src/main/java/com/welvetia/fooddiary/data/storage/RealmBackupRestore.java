package com.welvetia.fooddiary.data.storage;

import android.content.Context;
import android.content.Intent;

import io.realm.Realm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.apache.commons.io.IOUtils;

import timber.log.Timber;

/**
 * Built through the Lombok builder or constructors. Both context and callback are used on every
 * call, so both must be set first.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class RealmBackupRestore {

    public interface Callback {
        void backUpSuccess(String filePath);
        void restoreSuccess();
        void error(String message);
    }

    private Context context;
    private Callback callback;

    /**
     * Copies the raw default Realm file byte for byte to the document URI in the intent, then
     * reports that URI's path once the document stream is closed.
     */
    public void backUp(Intent intent) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        // The try-with-resources Realm is closed before catch and finally run. It is opened here
        // only to obtain the file path.
        try (Realm realm = Realm.getDefaultInstance()) {
            inputStream = new FileInputStream(new File(realm.getPath()));
            outputStream = context.getContentResolver().openOutputStream(intent.getData());
            IOUtils.copy(inputStream, outputStream);
            outputStream.close();
            callback.backUpSuccess(intent.getData().getPath());
        } catch (Exception e) {
            Timber.e(e);
            callback.error(e.getLocalizedMessage());
        } finally {
            try {
                if (inputStream != null)
                    inputStream.close();
                if (outputStream != null)
                    outputStream.close();
            } catch (IOException e) {
                Timber.e(e);
            }
        }
    }

    /**
     * Overwrites the default Realm file in place with the bytes read from the intent's document
     * URI. restoreSuccess is called once the copy has returned. The path is read from the
     * configuration, so this opens no instance on the file it replaces.
     */
    public void restore(Intent intent) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(intent.getData());
            outputStream = new FileOutputStream(new File(Realm.getDefaultConfiguration().getPath()));
            IOUtils.copy(inputStream, outputStream);
            callback.restoreSuccess();
        } catch (Exception e) {
            Timber.e(e);
            callback.error(e.getLocalizedMessage());
        } finally {
            try {
                if (inputStream != null)
                    inputStream.close();
                if (outputStream != null)
                    outputStream.close();
            } catch (IOException e) {
                Timber.e(e);
            }
        }
    }

}
