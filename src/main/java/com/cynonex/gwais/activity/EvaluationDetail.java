/*
 * Shows a detail screen titled "详情" whose back control closes it. The screen hides the top bar's
 * info button, and the base activity takes its content layout, top-bar layout and top-bar height
 * from the three overrides.
 */
package com.cynonex.gwais.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cynonex.gwais.R;
import com.cynonex.gwais.widght.CynonexBaseV4Activity;

public class EvaluationDetail extends CynonexBaseV4Activity {
	private Button mButton;
	private TextView mTitle;
	private View mBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	private void initView() {
		mButton = (Button) findViewById(R.id.info);
		// The same top-bar layout's info button opens this screen from the list, so it is hidden
		// here.
		mButton.setVisibility(View.GONE);
		mTitle = (TextView) findViewById(R.id.title);
		mTitle.setText("详情");
		mBack = (View) findViewById(R.id.back);
		mBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected int onSetTopBarHeight() {
		return getResources().getDimensionPixelOffset(R.dimen.cynonex_88px);
	}

	@Override
	protected int onSetContentView() {
		return R.layout.activity_evaluation_detail;
	}

	@Override
	protected int onSetTopbarView() {
		return R.layout.activity_parner_pet_topbar;
	}
}
