/*
 * Turns app model objects into Fresco image requests for drawee views, plus a disk-cache prefetch.
 * Photo paths, transactions and worker profiles are unwrapped to a WrappedUri and passed to one of
 * two loaders: a plain setImageURI call, or a sized request whose controller reuses the view's
 * previous one. A null photo path, URI or observed data leaves the view as it was. A static map
 * image is requested from a URL built from a location's coordinates and zoom.
 */
package com.cyterel.v1.imageloading;

import android.app.Application;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.cyterel.app.data.ImageLoader;
import com.cyterel.model.LocationMeasurement;
import com.cyterel.model.WorkerProfile;
import com.cyterel.model.local.CapturedPhotoPath;
import com.cyterel.model.transaction.PointsTransaction;
import com.cyterel.model.util.WrappedUri;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FrescoImageLoader implements ImageLoader {

  @Inject public FrescoImageLoader(Application application) {
  }

  @Override
  public void preloadImage(Uri uri) {
    // Prefetch stores the fetched image only in the disk cache, so a later load of the same URI
    // skips the network; this instance is passed as the caller context.
    ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).build();
    Fresco.getImagePipeline().prefetchToDiskCache(request, this);
  }

  public void loadImageFromUriWithSize(WrappedUri wrappedUri, SimpleDraweeView imageView, int width, int height) {
    if (wrappedUri != null) {
      // ResizeOptions lets Fresco decode the image downsampled to near width by height instead of
      // at full size, and setOldController lets the view's existing controller be reused.
      ImageRequest request = ImageRequestBuilder.newBuilderWithSource(wrappedUri.getUri())
          .setResizeOptions(new ResizeOptions(width, height))
          .build();
      PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
          .setOldController(imageView.getController())
          .setImageRequest(request)
          .build();
      imageView.setController(controller);
    }
  }

  public void loadImageFromUri(WrappedUri wrappedUri, SimpleDraweeView imageView) {
    if (wrappedUri != null) {
      imageView.setImageURI(wrappedUri.getUri());
    }
  }

  public void loadObservationPreviewImage(CapturedPhotoPath photoPath, SimpleDraweeView imageThumbnailView, int widthInPixels, int heightInPixels) {
    if (photoPath != null) {
      File photoFile = new File(photoPath.photoFilePath());
      Uri uri = Uri.parse("file://" + photoFile.getAbsolutePath());
      loadImageFromUriWithSize(new WrappedUri(uri), imageThumbnailView, widthInPixels, heightInPixels);
    }
  }

  public void loadFullScreenTransactionPhoto(PointsTransaction transaction, SimpleDraweeView imageView) {
    if (transaction.observedData != null) {
      loadImageFromUri(transaction.observedData.photo(), imageView);
    }
  }

  public void loadProfileImage(WorkerProfile workerProfile, SimpleDraweeView imageView) {
    WrappedUri avatarUri = workerProfile.avatarUri();
    loadImageFromUri(avatarUri, imageView);
  }

  public void loadStaticMap(LocationMeasurement location, Integer zoom, SimpleDraweeView imageView) {
    double latitude = location.latitude();
    double longitude = location.longitude();

    // Coordinates are appended with Java's double formatting, e.g. 40.5, -3.25 and zoom 15 give
    // center=40.5,-3.25&zoom=15, and the image size is fixed at 400x500.
    Uri uri = Uri.parse("http://maps.google.com/maps/api/staticmap?center="
        + latitude + "," + longitude + "&zoom=" + zoom + "&size=400x500&sensor=false");

    imageView.setImageURI(uri);
  }
}
