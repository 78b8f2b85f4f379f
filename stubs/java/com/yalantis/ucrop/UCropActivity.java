// Stand-in for uCrop's UCropActivity (com.yalantis.ucrop, PictureSelector's uCrop, not served by
// any registry here): the crop step. It reads the picked picture, cuts the largest centred part
// with the asked aspect ratio, writes it as JPEG to the output Uri and returns RESULT_OK with
// that Uri and its size; a picture it cannot decode is copied as it is. Has no screen of its own.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    private static final int MAX_SIDE = 2048;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri input = in.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        float ratioX = in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f);
        float ratioY = in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Intent result = new Intent();
            int code;
            try {
                if (input == null || output == null) throw new IllegalArgumentException("input or output Uri missing");
                int[] size = crop(input, output, ratioX, ratioY);
                result.putExtra(UCrop.EXTRA_OUTPUT_URI, output)
                        .putExtra(UCrop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, size[1] == 0 ? 0f : size[0] / (float) size[1])
                        .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, size[0])
                        .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, size[1])
                        .putExtra(UCrop.EXTRA_OUTPUT_OFFSET_X, size[2])
                        .putExtra(UCrop.EXTRA_OUTPUT_OFFSET_Y, size[3]);
                code = RESULT_OK;
            } catch (Exception e) {
                result.putExtra(UCrop.EXTRA_ERROR, e);
                code = 96; // uCrop's RESULT_ERROR
            }
            final int resultCode = code;
            main.post(() -> {
                setResult(resultCode, result);
                finish();
            });
        }).start();
    }

    /** Writes the crop to [output]; gives width, height, x and y offset of the cut. */
    private int[] crop(Uri input, Uri output, float ratioX, float ratioY) throws Exception {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream is = getContentResolver().openInputStream(input)) {
            BitmapFactory.decodeStream(is, null, bounds);
        }
        Bitmap source = null;
        if (bounds.outWidth > 0 && bounds.outHeight > 0) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = 1;
            while (bounds.outWidth / opts.inSampleSize > MAX_SIDE || bounds.outHeight / opts.inSampleSize > MAX_SIDE) {
                opts.inSampleSize *= 2;
            }
            try (InputStream is = getContentResolver().openInputStream(input)) {
                source = BitmapFactory.decodeStream(is, null, opts);
            }
        }
        if (source == null) {
            // not decodable here: the picked picture itself is the result
            try (InputStream is = getContentResolver().openInputStream(input);
                 OutputStream os = getContentResolver().openOutputStream(output)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = is.read(buffer)) > 0) os.write(buffer, 0, n);
            }
            return new int[]{bounds.outWidth, bounds.outHeight, 0, 0};
        }
        int w = source.getWidth();
        int h = source.getHeight();
        int cw = w;
        int ch = h;
        if (ratioX > 0 && ratioY > 0) {
            if (w * ratioY > h * ratioX) {
                cw = Math.round(h * ratioX / ratioY);
            } else {
                ch = Math.round(w * ratioY / ratioX);
            }
        }
        int x = (w - cw) / 2;
        int y = (h - ch) / 2;
        Bitmap cut = (cw == w && ch == h) ? source : Bitmap.createBitmap(source, x, y, cw, ch);
        try (OutputStream os = getContentResolver().openOutputStream(output)) {
            cut.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        return new int[]{cw, ch, x, y};
    }
}
