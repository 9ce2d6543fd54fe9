/*
 * Dagger binding for FileValidator with no dependencies. The false flag leaves it unscoped, and
 * each get call constructs a new validator.
 */
package com.cyterel.app.data.util;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class FileValidator$$InjectAdapter extends Binding<FileValidator> implements Provider<FileValidator> {

  public FileValidator$$InjectAdapter() {
    super("com.cyterel.app.data.util.FileValidator", "members/com.cyterel.app.data.util.FileValidator", false, FileValidator.class);
  }

  @Override
  public FileValidator get() {
    FileValidator result = new FileValidator();
    return result;
  }

}
