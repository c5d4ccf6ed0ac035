/*
 * Wires six buttons of a camera screen's layout to click handlers on a NewCameraFragment, on top
 * of whatever the parent CameraFragment_ViewBinding binds. The constructor finds each view by id,
 * stores it in a field, and gives it a DebouncingOnClickListener that forwards the click to the
 * fragment. The light and expand handlers also receive the clicked view as an ImageButton. unbind
 * may run only once: it drops the fragment, detaches every listener, clears the fields, then lets
 * the parent unbind.
 */
package com.evnolin.dictionarycamera.fragment;

import android.view.View;
import android.widget.ImageButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnolin.dictionarycamera.R;

public class NewCameraFragment_ViewBinding extends CameraFragment_ViewBinding {
  /**
   * Set from construction until unbind; null means the bindings are cleared, which makes a second
   * unbind throw.
   */
  private NewCameraFragment target;

  private View shutterButtonView;

  private View minusButtonView;

  private View plusButtonView;

  private View lightButtonView;

  private View rotationButtonView;

  private View expandButtonView;

  public NewCameraFragment_ViewBinding(final NewCameraFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails if the layout has no view with this id, and the description string
    // names the handler in that failure.
    view = Utils.findRequiredView(source, R.id.shutter_button, "method 'onClickShutterButton'");
    shutterButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShutterButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.minus_button, "method 'onClickMinusButton'");
    minusButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMinusButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.plus_button, "method 'onClickPlusButton'");
    plusButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlusButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.light_button, "method 'onClickLightButton'");
    lightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam checks that the clicked view is an ImageButton before passing it on, and fails
        // on any other view type.
        target.onClickLightButton(
          Utils.castParam(p0, "doClick", 0, "onClickLightButton", 0, ImageButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rotation_button, "method 'onClickRotationButton'");
    rotationButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRotationButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.expand_button, "method 'onClickExpandButton'");
    expandButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickExpandButton(
          Utils.castParam(p0, "doClick", 0, "onClickExpandButton", 0, ImageButton.class));
      }
    });
  }

  @Override
  public void unbind() {
    // Guards against a double unbind, whose listener and field clearing would otherwise fail on
    // the already nulled views.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each anonymous listener captured the fragment, so removing the listeners stops the views
    // from keeping it alive.
    shutterButtonView.setOnClickListener(null);
    shutterButtonView = null;
    minusButtonView.setOnClickListener(null);
    minusButtonView = null;
    plusButtonView.setOnClickListener(null);
    plusButtonView = null;
    lightButtonView.setOnClickListener(null);
    lightButtonView = null;
    rotationButtonView.setOnClickListener(null);
    rotationButtonView = null;
    expandButtonView.setOnClickListener(null);
    expandButtonView = null;

    // The parent's bindings are released last, after this class has cleared its own.
    super.unbind();
  }
}
