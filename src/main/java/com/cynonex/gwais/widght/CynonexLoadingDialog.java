/*
 * Modal dialog showing a looping animation and an optional message. The animation starts whenever
 * the dialog starts and is cancelled when it stops. Back presses go only to an optional listener
 * instead of closing the dialog.
 */
package com.cynonex.gwais.widght;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.cynonex.gwais.R;

/**
 * 显示Loading动画的Dialog
 */
public class CynonexLoadingDialog extends Dialog {
  private static final String TAG = "CynonexLoadingDialog";

  private View mProgressView;
  private Animation mLoadingAnimation;
  private OnBackPressedListener mBackPressedListener;
  private TextView mLoadingTv;

  public CynonexLoadingDialog(@NonNull Context context) {
    super(context, R.style.LoadingDialogStyle);
    init(context);
  }

  public CynonexLoadingDialog(@NonNull Context context, @StyleRes int style) {
    super(context, style);
    init(context);
  }

  private void startLoadingAnimation() {
    // Resetting first makes each show restart the animation from its beginning.
    mLoadingAnimation.reset();
    mProgressView.startAnimation(mLoadingAnimation);
  }

  private void stopLoadingAnimation() {
    mLoadingAnimation.cancel();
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
   * super is not called, so the back key never dismisses this dialog; without a listener it does
   * nothing.
   */
  @Override public void onBackPressed() {
    if (mBackPressedListener != null) {
      mBackPressedListener.onDialogBackPressed();
    }
  }

  private void init(Context context) {
    getWindow().setContentView(R.layout.cynonex_loading_dialog);
    // With back and outside touches both inert, the dialog closes only when code dismisses it.
    setCanceledOnTouchOutside(false);
    mProgressView = findViewById(R.id.cynonex_loading_view);
    mLoadingAnimation =
        AnimationUtils.loadAnimation(getContext(), R.anim.cynonex_loading_animation);
    mLoadingTv = (TextView) findViewById(R.id.cynonex_loading_tv);
  }

  public void show(String message) {
    if (mLoadingTv != null) {
      mLoadingTv.setText(message);
    }
    show();
  }

  public void show(int messageId) {
    CharSequence messageText;
    if ((messageText = getContext().getText(messageId)) != null) {
      // The resource text is turned into a plain String, so any styling in it is dropped.
      show(messageText.toString());
    } else {
      show();
    }
  }

  public void setOnBackPressedListener(OnBackPressedListener listener) {
    this.mBackPressedListener = listener;
  }

  public interface OnBackPressedListener {
    void onDialogBackPressed();
  }
}
