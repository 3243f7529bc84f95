/*
 * Export file types, each carrying the filename extension that toString() also returns.
 */
package app.net;

import androidx.annotation.NonNull;

import app.meta.StringBuilderFactory;

public enum ExportFormat {
  JSON(".json"),
  ZIP(".zip");

  public final String extension;

  ExportFormat(String extension) {
    this.extension = extension;
  }

  /**
   * Appends the format's extension to a builder created from ".temp", building a new string on
   * every call.
   */
  public String tempExtension() {
    return StringBuilderFactory.create(".temp").append(extension).toString();
  }

  @Override
  @NonNull
  public String toString() {
    return extension;
  }
}
