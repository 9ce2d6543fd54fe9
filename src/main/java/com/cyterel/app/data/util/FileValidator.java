/*
 * Checks that a captured photo exists as a regular, non-empty file and throws a different
 * exception for each failure.
 */
package com.cyterel.app.data.util;

import android.os.Environment;

import com.cyterel.app.data.exception.EmptyFileException;
import com.cyterel.app.data.exception.InvalidFileException;
import com.cyterel.model.local.CapturedPhotoPath;

import java.io.File;

import javax.inject.Inject;

public class FileValidator {

   @Inject
    public FileValidator() {
    }

    public void validateImageFile(CapturedPhotoPath photoPath) throws InvalidFileException, EmptyFileException {
        File photoFile = new File(photoPath.photoFilePath());
        String externalStorageState;
        // isFile is false both for a missing path and for a directory, so either case raises
        // InvalidFileException.
        if (!photoFile.isFile()) {
            // The external storage state is read only on a failing path and is added to the
            // message.
            externalStorageState = Environment.getExternalStorageState();
            throw new InvalidFileException("Observation's photo file is null at path " +
                    photoPath.photoFilePath() + ". External storage state is " + externalStorageState);
        }
        // Reached only for an existing regular file, and a length of zero bytes raises
        // EmptyFileException.
        if (photoFile.length() == 0) {
            externalStorageState = Environment.getExternalStorageState();
            throw new EmptyFileException("Observation's photo file is empty at path " +
                    photoPath.photoFilePath() + ". External storage state is " + externalStorageState);
        }
    }

}
