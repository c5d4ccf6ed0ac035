/*
 * ButterKnife binding for CameraFragment: the constructor finds camera_frame_layout in the source
 * view and assigns it, failing when it is absent, and unbind clears the field again.
 */
package com.evnolin.dictionarycamera.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnolin.dictionarycamera.R;

public class CameraFragment_ViewBinding implements Unbinder {
  private CameraFragment target;

  public CameraFragment_ViewBinding(CameraFragment target, View source) {
    this.target = target;

    target.mCameraFrameLayout = Utils.findRequiredViewAsType(source, R.id.camera_frame_layout, "field 'mCameraFrameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CameraFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCameraFrameLayout = null;
  }
}
