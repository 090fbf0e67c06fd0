/*
 * Injection entry point that BaseUploadSnackBarFragment casts its component to.
 */
package app.drabero;

import com.welroza.mybeautip.domain.community.upload.UploadSnackBar;

public interface UploadSnackBarInjector {
  void injectUploadSnackBar(UploadSnackBar uploadSnackBar);
}
