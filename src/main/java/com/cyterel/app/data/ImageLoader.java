/*
 * Interface for starting an image fetch by Uri ahead of display; nothing is returned.
 */
package com.cyterel.app.data;

import android.net.Uri;

public interface ImageLoader {

    void preloadImage(Uri imageUri);
}
