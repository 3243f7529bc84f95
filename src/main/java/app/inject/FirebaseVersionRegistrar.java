/*
 * Serves as a stateless factory in two separate roles. As an ExtractorsFactory it returns a
 * one-element array holding a new FormatExtractor. As a library version extractor it treats its
 * argument as an Android Context. The three static fields are separate instances with no state of
 * their own.
 */
package app.inject;

import android.content.Context;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import formats.FormatExtractor;

public final class FirebaseVersionRegistrar implements com.google.android.material.tabs.c_2.b_2, ExtractorsFactory,
    LibraryVersionComponent.VersionExtractor {

  public static final FirebaseVersionRegistrar registrarInstance = new FirebaseVersionRegistrar();
  public static final FirebaseVersionRegistrar versionInstance = new FirebaseVersionRegistrar();
  public static final FirebaseVersionRegistrar extractorInstance = new FirebaseVersionRegistrar();

  @Override
  public Extractor[] createExtractors() {
    return new Extractor[]{new FormatExtractor()};
  }

  @Override
  public String extract(Object obj) {
    // The cast throws ClassCastException if the argument is anything other than a Context.
    return FirebaseCommonRegistrar.c((Context) obj);
  }
}
