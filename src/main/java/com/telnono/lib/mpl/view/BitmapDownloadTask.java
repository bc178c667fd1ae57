/*
 * Downloads an image off the UI thread and shows it in the given ImageView. doInBackground fetches
 * and decodes the first URL through a Firebase Performance instrumented stream, and onPostExecute
 * then sets the result on the view.
 */
package com.telnono.lib.mpl.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.InputStream;
import java.net.URL;

final class BitmapDownloadTask extends AsyncTask<String, Void, Bitmap> {

    private ImageView imageView;

    public BitmapDownloadTask(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    protected final Bitmap doInBackground(String... urls) {
        return downloadBitmap(urls);
    }

    @Override
    protected final void onPostExecute(Bitmap result) {
        imageView.setImageBitmap(result);
    }

    private static Bitmap downloadBitmap(String... urls) {
        Log.d("SSSSS", "HERE!!!!!!");
        // Only the first URL is used; any further arguments are ignored.
        String url = urls[0];
        Bitmap bitmap = null;
        try {
            URL imageUrl = new URL(url);
            try (InputStream is = FirebasePerfUrlConnection.openStream(imageUrl)) {
                bitmap = BitmapFactory.decodeStream(is);
            }
        } catch (Exception e) { e.printStackTrace(); }
        // Null when the URL is malformed, the fetch fails or the data does not decode, so the view
        // is then given a null bitmap.
        return bitmap;
    }

}
