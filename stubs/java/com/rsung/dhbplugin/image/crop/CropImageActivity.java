/*
 * Stand-in (stubs/): the image-cropping screen, which can't be had here. It takes no touch input:
 * it cuts the middle square of the source picture, scales it to the asked side, writes it as JPEG
 * to the target Uri (MediaStore.EXTRA_OUTPUT) and returns RESULT_OK (RESULT_CANCELED on failure).
 */
package com.rsung.dhbplugin.image.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.rs.dhb.base.app.AppGlobals;

import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri target = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        int size = getIntent().getIntExtra(CropUtils.EXTRA_SIZE, AppGlobals.cropSize);
        try {
            InputStream in = getContentResolver().openInputStream(getIntent().getData());
            Bitmap source = BitmapFactory.decodeStream(in);
            in.close();
            int side = Math.min(source.getWidth(), source.getHeight());
            Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2,
                    (source.getHeight() - side) / 2, side, side);
            OutputStream out = getContentResolver().openOutputStream(target);
            Bitmap.createScaledBitmap(square, size, size, true).compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            setResult(RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, target));
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
