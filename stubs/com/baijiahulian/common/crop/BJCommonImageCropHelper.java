/*
 * Stand-in for the image-picker library com.baijiahulian.common.crop (not served): see PhotoPickerActivity.
 */
package com.baijiahulian.common.crop;

import android.content.Context;
import android.content.Intent;

import com.baijiahulian.common.crop.model.PhotoInfo;

import java.util.List;

public class BJCommonImageCropHelper {
    static OnHandlerResultCallback callback;

    public interface OnHandlerResultCallback {
        void onHandlerSuccess(List<PhotoInfo> resultList);

        void onHandlerFailure(String errorMsg);
    }

    public static void openImageMulti(Context context, int maxSize, ThemeConfig themeConfig, OnHandlerResultCallback callback) {
        BJCommonImageCropHelper.callback = callback;
        context.startActivity(new Intent(context, PhotoPickerActivity.class).putExtra("maxSize", maxSize));
    }
}
