/*
 * Stand-in for the image-picker library com.baijiahulian.common.crop (not served): see PhotoPickerActivity.
 */
package com.baijiahulian.common.crop;

public class ThemeConfig {
    private int mainElementsColor;
    private int titlebarRightButtonText;

    public static class Builder {
        private final ThemeConfig config = new ThemeConfig();

        public Builder setMainElementsColor(int color) {
            config.mainElementsColor = color;
            return this;
        }

        public Builder setTitlebarRightButtonText(int resId) {
            config.titlebarRightButtonText = resId;
            return this;
        }

        public ThemeConfig build() {
            return config;
        }
    }
}
