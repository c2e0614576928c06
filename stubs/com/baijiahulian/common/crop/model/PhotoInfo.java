/*
 * Stand-in for the image-picker library com.baijiahulian.common.crop (not served): see PhotoPickerActivity.
 */
package com.baijiahulian.common.crop.model;

public class PhotoInfo {
    private final String photoPath;

    public PhotoInfo(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getPhotoPath() {
        return photoPath;
    }
}
