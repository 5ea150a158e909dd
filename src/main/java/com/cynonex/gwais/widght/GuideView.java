/*
 * Guide screen that stacks five full-size images in a RelativeLayout, with the last one added
 * drawn on top.
 */
package com.cynonex.gwais.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cynonex.gwais.R;

/**
 * 引导页
 */

public class GuideView extends RelativeLayout {

  public int[] gudeArrays = {
      R.drawable.guide_5, R.drawable.guide_4, R.drawable.guide_2, R.drawable.guide_3,
      R.drawable.guide_1
  };

  public GuideView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }
  public GuideView(Context context) {
    // Every constructor chains to the three-argument one, so initView runs exactly once.
    this(context, null);
  }

  public GuideView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /*
  初始化view,初始化引导页布局
   */
  private void initView() {
    // The bound of 5 matches the array length, and the two must change together. Children are
    // added in array order, so guide_1 ends up on top.
    for (int i = 0; i < 5; i++) {
      ImageView mImageGuide = new ImageView(getContext());
      mImageGuide.setBackgroundResource(gudeArrays[i]);
      addView(mImageGuide, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT));
    }
  }
}
