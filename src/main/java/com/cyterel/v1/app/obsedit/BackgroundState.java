/*
 * A closed set of background modes, modelled as a small class hierarchy that callers tell apart by
 * subclass; only the image mode carries data, the bitmap to show.
 */
package com.cyterel.v1.app.obsedit;

import android.graphics.Bitmap;

class BackgroundState {
    public static class NoneBackgroundState extends BackgroundState {

    }

    public static class CameraBackgroundState extends BackgroundState {

    }

    public static class ImageBackgroundState extends BackgroundState {
        public final Bitmap bitmap;

        public ImageBackgroundState(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }
}
