/*
 * Puts two SettingsActivity actions, opening the camera and opening the gallery, behind runtime
 * checks for CAMERA and READ_EXTERNAL_STORAGE. Each check method runs the action at once if
 * granted. If the system advises a rationale, it hands the activity a request object to show
 * first. Otherwise it asks the system directly. The activity must pass its permission results to
 * onRequestPermissionsResult, which maps the request code back to one action and then runs it or
 * shows a never-ask or denied message.
 */
package com.pelvilin.android.phoneapp.business.main.activities;

import android.Manifest;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SettingsActivityPermissionsDispatcher {
  /**
   * The request codes must differ, since onRequestPermissionsResult uses them alone to tell which
   * action a result belongs to.
   */
  private static final int REQUEST_OPENCAMERA = 0;

  private static final String[] PERMISSION_OPENCAMERA = new String[]{
    Manifest.permission.CAMERA
  };

  private static final int REQUEST_OPENGALLARY = 1;

  private static final String[] PERMISSION_OPENGALLARY = new String[]{
          Manifest.permission.READ_EXTERNAL_STORAGE
  };

  private SettingsActivityPermissionsDispatcher() {
  }

  static void openCameraWithPermissionCheck(@NonNull SettingsActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENCAMERA)) {
      target.openCamera();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENCAMERA)) {
      // The activity shows its explanation and then calls proceed to ask the system or cancel to
      // show the denied message.
      target.showRationaleForCamera(new SettingsActivityOpenCameraPermissionRequest(target));
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_OPENCAMERA, REQUEST_OPENCAMERA);
    }
  }

  static void openGallaryWithPermissionCheck(@NonNull SettingsActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENGALLARY)) {
      target.openGallary();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENGALLARY)) {
      target.showRationaleForGallary(new SettingsActivityOpenGallaryPermissionRequest(target));
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_OPENGALLARY, REQUEST_OPENGALLARY);
    }
  }

  static void onRequestPermissionsResult(@NonNull SettingsActivity target, int requestCode, @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_OPENCAMERA:
        // verifyPermissions checks every entry in grantResults, so the action runs only when all
        // are granted.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.openCamera();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENCAMERA)) {
          target.showNeverAskForCamera();
        } else {
          target.showDeniedForCamera();
        }
        break;
      case REQUEST_OPENGALLARY:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.openGallary();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENGALLARY)) {
          target.showNeverAskForGallary();
        } else {
          target.showDeniedForGallary();
        }
        break;
      // Codes not issued here are ignored.
      default:
        break;
    }
  }

  private static final class SettingsActivityOpenCameraPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending rationale does not keep the activity alive after it is destroyed.
     */
    private final WeakReference<SettingsActivity> weakTarget;

    private SettingsActivityOpenCameraPermissionRequest(SettingsActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      SettingsActivity target = weakTarget.get();
      // If the activity is already gone, nothing is requested or shown.
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_OPENCAMERA, REQUEST_OPENCAMERA);
    }

    @Override
    public void cancel() {
      SettingsActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForCamera();
    }
  }

  private static final class SettingsActivityOpenGallaryPermissionRequest implements PermissionRequest {
    private final WeakReference<SettingsActivity> weakTarget;

    private SettingsActivityOpenGallaryPermissionRequest(SettingsActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      SettingsActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_OPENGALLARY, REQUEST_OPENGALLARY);
    }

    @Override
    public void cancel() {
      SettingsActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForGallary();
    }
  }
}
