package com.rsung.dhbplugin.image.crop;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

/**
 * Picks a picture from the gallery (request code 9162) and crops it to a square of the given side
 * into a target file (request code 6709), for a fragment's onActivityResult.
 */
public class CropUtils {

    public static final int REQUEST_PICK = 9162;
    public static final int REQUEST_CROP = 6709;
    public static final String EXTRA_SIZE = "crop_size";

    public static void pickImage(Fragment fragment) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        fragment.startActivityForResult(intent, REQUEST_PICK);
    }

    public static void crop(Fragment fragment, Uri source, Uri destination, int size) {
        Intent intent = new Intent(fragment.getContext(), CropImageActivity.class);
        intent.setData(source);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, destination);
        intent.putExtra(EXTRA_SIZE, size);
        fragment.startActivityForResult(intent, REQUEST_CROP);
    }
}
