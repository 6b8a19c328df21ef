/*
 * Fetches each given GPX file name from the server's gpx/ folder on the AsyncTask's background
 * thread and writes the response body to the app's files folder under that name. Names are handled
 * one at a time, in the order given. A failure on one name is logged and the loop goes on to the
 * next. The task hands back no result.
 */
package com.valtevik.lrbr.gpx_parse;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.valtevik.lrbr.Constants;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the named GPX files from the content server into the app's storage, at
 * getFilesDir().getPath() + name, the path that the route readers build.
 */
public class DownloadTask extends AsyncTask<String, Void, Void> {

    /**
     * Used only for getFilesDir(), to build the path of each written file.
     */
    private final Context context;

    public DownloadTask(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(String... names) {
        for (String name : names) {
            try {
                // For example, the name "stage1.gpx" gives SERVER_URL + "gpx/stage1.gpx".
                HttpURLConnection connection = (HttpURLConnection) new URL(Constants.SERVER_URL + "gpx/" + name).openConnection();
                try {
                    // A failed answer leaves any earlier copy of the file in place.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        Log.i("DownloadTask", name + ": " + connection.getResponseCode());
                        continue;
                    }
                    InputStream input = connection.getInputStream();
                    OutputStream output = new FileOutputStream(context.getFilesDir().getPath() + name);
                    try {
                        byte[] buffer = new byte[4096];
                        // Each read takes at most 4096 bytes and returns -1 at end of stream,
                        // which ends the loop. Passing count to write means a short last read
                        // writes only the bytes it actually got.
                        for (int count = input.read(buffer); count != -1; count = input.read(buffer)) {
                            output.write(buffer, 0, count);
                        }
                    } finally {
                        output.close();
                        input.close();
                    }
                } finally {
                    // This also runs on the non-200 path, because continue leaves the try through
                    // this finally.
                    connection.disconnect();
                }
            } catch (IOException e) {
                // An I/O failure ends only this name's attempt; the for loop then moves on to the
                // next name.
                Log.i("DownloadTask", e.toString());
            }
        }
        return null;
    }
}
