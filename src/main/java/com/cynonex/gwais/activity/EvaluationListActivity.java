/*
 * Lists evaluation lessons of one type in a RecyclerView, loading further pages on pull-up. Each
 * request is built as a protobuf message on the thread pool and sent over the application's
 * connection. Replies come into getSynEvaluationList, which receives them because initView
 * registers this activity with the module. mPageNum, mTotalPage and isLoadMore are shared between
 * the request path and the reply handler, and isLoadMore decides whether a reply is appended or
 * replaces the list.
 */
package com.cynonex.gwais.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cynonex.control.client.ModuleManager;
import com.cynonex.control.controller.IEnglishTestMoudle;
import com.cynonex.control.impl.EnglishEvaluation;
import com.cynonex.control.protoc.EnglishTestProto;
import com.cynonex.gwais.R;
import com.cynonex.gwais.adapter.EvaluationAdapter;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.util.ThreadPoolManager;
import com.cynonex.gwais.widght.CynonexBaseV4Activity;
import com.cynonex.gwais.widght.PullToRefreshLayout;
import com.cynonex.xsocket.Message;

public class EvaluationListActivity extends CynonexBaseV4Activity
		implements PullToRefreshLayout.OnRefreshListener, IEnglishTestMoudle.GetEvaluationList {
	private RecyclerView mRecyclerView;
	private TextView mTitleView;
	protected PullToRefreshLayout mPullToRreshLayout;
	private FrameLayout mBack;
	private EvaluationAdapter mEvaluationAdapter;
	/**
	 * The 1-based page number of the latest reply, overwritten from each reply's page info.
	 */
	private int mPageNum = 1;
	private int mTotalPage = 1;
	/**
	 * True from a load-more request until its reply, or until the request is rolled back; it makes
	 * the reply append rather than replace.
	 */
	private boolean isLoadMore = false;
	private EnglishEvaluation mEvaluation;
	private int mType = 0;
	public Button mButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Defaults to 1 when the extra is missing; only 1 and 2 set a title here.
		mType = getIntent().getIntExtra("type", 1);
		initView();
	}

	private void initView() {
		mEvaluation = (EnglishEvaluation) ModuleManager.getInstance(this).findModuleByModuleFlag(12);
		// Registration must precede the first request in onResume, or the reply has no receiver.
		mEvaluation.setmEvaluationList(this);
		mRecyclerView = (RecyclerView) findViewById(R.id.recycler);
		mPullToRreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		mButton = (Button) findViewById(R.id.info);
		mButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(EvaluationListActivity.this,EvaluationDetail.class);
				startActivity(intent);
			}
		});
		mTitleView = (TextView) findViewById(R.id.title);
		mEvaluationAdapter = new EvaluationAdapter(this);
		if (mType == 1) {
			mTitleView.setText("单词跟读");
		} else if (mType == 2) {
			mTitleView.setText("课文跟读");
		}
		mBack = (FrameLayout) findViewById(R.id.back);
		mBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Only pull-up loading is enabled, which is why onRefresh does nothing.
		mPullToRreshLayout.setPullDownToRefreshEnable(false);
		mPullToRreshLayout.setPullUpToLoadEnable(true);
		mPullToRreshLayout.setOnRefreshListener(this);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerView.setAdapter(mEvaluationAdapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume; with isLoadMore false the page-1 reply replaces the list.
		getEvaluationText();
	}

	private void getEvaluationText() {
		ThreadPoolManager.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				Message mesage = Message.createMessage((byte) 2, (short) 1011);
				EnglishTestProto.EvaluationPageMsg.Builder builder = EnglishTestProto.EvaluationPageMsg.newBuilder();
				EnglishTestProto.PageMsg.Builder pageMSg = EnglishTestProto.PageMsg.newBuilder();
				// Always asks for page 1 with 20 items, regardless of mPageNum.
				pageMSg.setPageNum(1);
				pageMSg.setPageSize(20);
				builder.setValue(mType);
				builder.setPage(pageMSg.build());
				mesage.setBody(builder.build().toByteArray());
				CynonexApplication gocarApplication = (CynonexApplication) getApplicationContext();
				// With no connection the request is dropped silently; unlike loadMore, no state is
				// reset.
				if (gocarApplication != null && gocarApplication.getConnection() != null) {
					gocarApplication.getConnection().sendMessage(mesage);
				}
			}
		});
	}

	@Override
	protected int onSetContentView() {
		return R.layout.activity_evaluation_list;
	}

	@Override
	protected int onSetTopbarView() {
		return R.layout.activity_parner_pet_topbar;
	}

	@Override
	protected int onSetTopBarHeight() {
		return getResources().getDimensionPixelOffset(R.dimen.cynonex_88px);
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

	}

	@Override
	public void getSynEvaluationList(EnglishTestProto.EvaluationLessonListMsg msg) {
		if (msg != null) {
			mTotalPage = msg.getPageInfo().getPages();
			mPageNum = msg.getPageInfo().getPageNum();
			if (isLoadMore) {
				mEvaluationAdapter.addMore(msg.getEvaluationLessonList());
				mPullToRreshLayout.loadmoreFinish(0);
				isLoadMore = false;
			} else {
				mEvaluationAdapter.setmEvaluationLessonListMsg(msg.getEvaluationLessonList());
			}

		}
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// Requests more only if a later page exists. For example, mPageNum 2 and mTotalPage 3
		// gives 2 <= 2, so page 3 is requested; mPageNum 3 gives 3 <= 2, which is false, so the
		// spinner ends with 10 and nothing is sent.
		if (mPageNum <= (mTotalPage - 1)) {
			isLoadMore = true;
			loadMore();
		} else {
			isLoadMore = false;
			pullToRefreshLayout.loadmoreFinish(10);

		}
	}

	private void loadMore() {
		ThreadPoolManager.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				Message mesage = Message.createMessage((byte) 2, (short) 1011);
				EnglishTestProto.EvaluationPageMsg.Builder builder = EnglishTestProto.EvaluationPageMsg.newBuilder();
				EnglishTestProto.PageMsg.Builder pageMSg = EnglishTestProto.PageMsg.newBuilder();
				// The pre-increment changes the shared field before sending; the reply later
				// overwrites it with the server's page number.
				pageMSg.setPageNum(++mPageNum);
				pageMSg.setPageSize(20);
				builder.setValue(mType);
				builder.setPage(pageMSg.build());
				mesage.setBody(builder.build().toByteArray());
				CynonexApplication gocarApplication = (CynonexApplication) getApplicationContext();
				if (gocarApplication != null && gocarApplication.getConnection() != null) {
					gocarApplication.getConnection().sendMessage(mesage);
				} else {
					// When sending fails, the UI thread undoes the increment and clears
					// isLoadMore, so the next pull-up retries the same page.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							isLoadMore = false;
							mPageNum--;
							mPullToRreshLayout.loadmoreFinish(1);
						}
					});
				}
			}
		});

	}

}
