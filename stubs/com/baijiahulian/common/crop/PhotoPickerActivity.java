/*
 * Stand-in for the image-picker library com.baijiahulian.common.crop (not served): this activity asks the
 * system picker for images, keeps at most the count asked, copies each pick to a local file and hands the
 * paths to the callback; nothing picked is a failure.
 */
package com.baijiahulian.common.crop;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.baijiahulian.common.crop.model.PhotoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PhotoPickerActivity extends Activity {
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(pick, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        int maxSize = getIntent().getIntExtra("maxSize", 1);
        List<PhotoInfo> photos = new ArrayList<>();
        try {
            for (Uri uri : uris.subList(0, Math.min(maxSize, uris.size()))) {
                photos.add(new PhotoInfo(copy(uri, photos.size())));
            }
            if (photos.isEmpty()) {
                BJCommonImageCropHelper.callback.onHandlerFailure("no photo picked");
            } else {
                BJCommonImageCropHelper.callback.onHandlerSuccess(photos);
            }
        } catch (IOException e) {
            BJCommonImageCropHelper.callback.onHandlerFailure(e.getMessage());
        }
        finish();
    }

    private String copy(Uri uri, int index) throws IOException {
        File file = new File(getCacheDir(), "photo_" + System.currentTimeMillis() + "_" + index);
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
        return file.getPath();
    }
}
