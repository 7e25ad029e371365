package com.welvetia.fooddiary.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public final class AssetUtil {

    private AssetUtil() {
    }

    /**
     * Reads an asset text file, joining its lines without separators
     *
     * @param fileName file name
     * @return file content
     */
    public static String readTextFileFromAsset(Context context, String fileName) throws Exception {
        // Lines are appended without separators, so line breaks are lost and the last word of one
        // line joins the first word of the next.
        StringBuilder text = new StringBuilder();
        try (InputStream inputStream = context.getResources().getAssets().open(fileName);
             InputStreamReader streamReader = new InputStreamReader(inputStream);
             BufferedReader bufferedReader = new BufferedReader(streamReader)) {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                text.append(line);
            }
        } catch (Exception ex) {
            // Any failure, including a missing asset, is rethrown as a plain Exception with the
            // original as its cause.
            throw new Exception(ex);
        }
        return text.toString();
    }


    /**
     * Reads an asset text file, one entry per line
     *
     * @param fileName file name
     * @return lines of the file
     */
    public static List<String> getIconNamesFromAsset(Context context, String fileName) throws Exception {
        // A final newline adds no empty entry, but blank lines inside the file do.
        List<String> lines = new ArrayList<>();
        try (InputStream inputStream = context.getResources().getAssets().open(fileName);
             InputStreamReader streamReader = new InputStreamReader(inputStream);
             BufferedReader bufferedReader = new BufferedReader(streamReader)) {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                lines.add(line);
            }
        } catch (Exception ex) {
            throw new Exception(ex);
        }
        return lines;
    }

}
