/*
 * Modal dialog that shows only a looping animation from the sound dialog layout. It restarts the
 * animation each time the dialog starts and cancels it when the dialog stops, and back presses are
 * forwarded to an optional listener.
 */
package com.cynonex.gwais.widght;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.cynonex.gwais.R;

/**
 * 显示Loading动画的Dialog
 */
public class CynonexSoundDialog extends Dialog {
  /**
   * Same pattern as CynonexLoadingDialog but without message text.
   */
  private static final String TAG = "CynonexSoundDialog";

  private View mProgressView;
  private Animation mLoadingAnimation;
  private OnBackPressedListener mBackPressedListener;

  public CynonexSoundDialog(@NonNull Context context) {
    super(context, R.style.LoadingDialogStyle);
    init(context);
  }

  public CynonexSoundDialog(@NonNull Context context, @StyleRes int style) {
    super(context, style);
    init(context);
  }

  private void startLoadingAnimation() {
    // Reset before starting so every show replays the animation from its start.
    mLoadingAnimation.reset();
    mProgressView.startAnimation(mLoadingAnimation);
  }

  private void stopLoadingAnimation() {
    mLoadingAnimation.cancel();
    // Clearing the view's animation after cancel leaves no stale animation attached between shows.
    mProgressView.setAnimation(null);
  }

  @Override protected void onStart() {
    super.onStart();
    startLoadingAnimation();
  }

  @Override protected void onStop() {
    super.onStop();
    stopLoadingAnimation();
  }

  /**
   * super is not called, so back never closes the dialog; without a listener the key is ignored.
   */
  @Override public void onBackPressed() {
    if (mBackPressedListener != null) {
      mBackPressedListener.onDialogBackPressed();
    }
  }

  private void init(Context context) {
    getWindow().setContentView(R.layout.cynonex_sound_dialog);
    setCanceledOnTouchOutside(false);
    // This layout must contain a view with the cynonex_loading_view id, since the animation is
    // started on it in onStart.
    mProgressView = findViewById(R.id.cynonex_loading_view);
    mLoadingAnimation =
        AnimationUtils.loadAnimation(getContext(), R.anim.cynonex_loading_animation);
  }

  public void setOnBackPressedListener(OnBackPressedListener listener) {
    this.mBackPressedListener = listener;
  }

  public interface OnBackPressedListener {
    void onDialogBackPressed();
  }
}
