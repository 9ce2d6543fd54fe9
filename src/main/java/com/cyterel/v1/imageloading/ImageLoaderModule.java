/*
 * Binds the ImageLoader interface to the singleton FrescoImageLoader, handing back the injected
 * instance unchanged.
 */
package com.cyterel.v1.imageloading;

import com.cyterel.app.data.ImageLoader;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/** Provides bindings for image loading bindings. **/
@Module(library = true, complete = false)
public class ImageLoaderModule {
  @Provides
  @Singleton
  public ImageLoader providesFrescoImageLoader(FrescoImageLoader frescoImageLoader) {
    return frescoImageLoader;
  }
}
