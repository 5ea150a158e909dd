/*
 * Shows one English evaluation text and reacts to the evaluation module's callbacks. A fragment is
 * made either from a lesson id and title, in which case the text is requested over the socket
 * connection, or from a ready EvaluationContentMsg that is shown directly. onCreate takes the
 * EnglishEvaluation module's three listeners over from the EnglishTestFragment found by tag, so
 * response, finish and grade callbacks land here. Responses fill the text views, finish switches
 * to the finish panel, and a grade shows the dialog with a level.
 */
package com.cynonex.gwais.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynonex.control.client.ModuleManager;
import com.cynonex.control.controller.IEnglishTestMoudle;
import com.cynonex.control.impl.EnglishEvaluation;
import com.cynonex.control.protoc.EnglishTestProto;
import com.cynonex.control.protoc.MusicBothMsgProto;
import com.cynonex.gwais.R;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.dialog.EnglishTestDialog;
import com.cynonex.gwais.event.ErrorEvent;
import com.cynonex.gwais.util.ThreadPoolManager;
import com.cynonex.mobile.libcommon.utils.ToastUtils;
import com.cynonex.xsocket.Message;

import org.greenrobot.eventbus.EventBus;

/**
 * 测试的题目
 */
public class EvaluationTitleFragment extends BaseFragment implements IEnglishTestMoudle.GetEvaluationResponse, IEnglishTestMoudle.EvaluationFinish,
        IEnglishTestMoudle.GetEvaluationGrade {


    private int mId;
    private String mTitle;
    private FrameLayout mBack;
    private LinearLayout mContentControl;
    private EnglishTestProto.EvaluationContentMsg mContentMsg;
    private EnglishEvaluation mEvaluation;
    private TextView mTitleView;
    private Button mButton;
    private TextView mContent;
    private TextView mTranslate;
    private LinearLayout mFinishControl;
    private TextView mFinishText;
    private FragmentManager mFragmentManager;
    public EnglishTestDialog mDialog;
    EnglishTestFragment mEvalutionTitleFragment;


    /**
     * Arguments go under "Id" and "Tiltle", and onCreate reads the same keys, so both spellings
     * must change together.
     */
    public static EvaluationTitleFragment newInstance(int id, String title) {
        EvaluationTitleFragment fragment = new EvaluationTitleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("Id", id);
        bundle.putString("Tiltle", title);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Only the content is stored; onCreate then falls back to id 1 and an empty title, and
     * initView replaces the title from the content.
     */
    public static EvaluationTitleFragment newInstance(EnglishTestProto.EvaluationContentMsg     content) {
        EvaluationTitleFragment fragment = new EvaluationTitleFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("content", content);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Defaults apply to the content factory: mId becomes 1 and mTitle empty; for the id
        // factory mContentMsg is null because Bundle.get returns null for an absent key.
        mId = bundle.getInt("Id", 1);
        mTitle = bundle.getString("Tiltle", "");
        mContentMsg = (EnglishTestProto.EvaluationContentMsg) bundle.get("content");
        mDialog = new EnglishTestDialog(mActivity, R.style.cynonexDialogStyle);
        mFragmentManager = ((FragmentActivity) mActivity).getSupportFragmentManager();
        // Requires an EnglishTestFragment already added to the activity's fragment manager under
        // the english string tag; the cast and the next call depend on it.
        mEvalutionTitleFragment = (EnglishTestFragment) mFragmentManager.findFragmentByTag(getResources().getString(R.string.english));
        mEvalutionTitleFragment.removeEvaluationResponse();
        // The module found by flag 12 is cast to EnglishEvaluation, and all three setters point it
        // at this fragment, so its callbacks run against this fragment's views.
        mEvaluation = (EnglishEvaluation) ModuleManager.getInstance(getActivity()).findModuleByModuleFlag(12);
        mEvaluation.setmEvaluationResponse(EvaluationTitleFragment.this);
        mEvaluation.setmEvaluationFinish(EvaluationTitleFragment.this);
        mEvaluation.setmEvaluationGrade(EvaluationTitleFragment.this);
    }

    @Override
    protected int onSetContentView() {
        return R.layout.enlish_test_read_layout;
    }

    @Override
    protected int onSetTopbarView() {
        return R.layout.activity_parner_pet_topbar;
    }

    @Override
    public void initView(View contentView) {
        mButton = (Button) contentView.findViewById(R.id.info);
        mButton.setVisibility(View.GONE);
        mContentControl = (LinearLayout) contentView.findViewById(R.id.text_control);
        mContent = (TextView) contentView.findViewById(R.id.englis_read_text);
        mTranslate = (TextView) contentView.findViewById(R.id.englis_read_translate);
        mFinishText = (TextView) contentView.findViewById(R.id.english_title);
        mTitleView = (TextView) contentView.findViewById(R.id.title);
        mTitleView.setText(mTitle);
        mFinishControl = (LinearLayout) contentView.findViewById(R.id.finish_control);
        mBack = (FrameLayout) contentView.findViewById(R.id.back);
        mBack.setVisibility(View.GONE);
        // Without preloaded content the text is requested asynchronously; the second check then
        // still sees null, and getEvaluationResponse fills the views when the reply arrives.
        if (mContentMsg == null) {
            getEvaluationText();
        }
        if (mContentMsg != null) {
            mTitle = mContentMsg.getLessonTitle();
            mTitleView.setText(mContentMsg.getLessonTitle());
            mContent.setText(mContentMsg.getContent());
            mTranslate.setText(mContentMsg.getTranslation());
        }
    }


    public void getEvaluationText() {
        // Runs on the shared thread pool so the socket send stays off the calling thread; the body
        // is an IntMsg carrying mId, and nothing is sent when the application has no connection.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Message msgObj = Message.createMessage((byte) 2,
                        (short) 1021);
                MusicBothMsgProto.IntMsg.Builder builder = MusicBothMsgProto.IntMsg.newBuilder();
                builder.setValue(mId);
                msgObj.setBody(builder.build().toByteArray());
                CynonexApplication application = (CynonexApplication) getActivity()
                        .getApplicationContext();
                if (null != application && null != application.getConnection()) {
                    application.getConnection().sendMessage(msgObj);
                }
            }
        });
    }

    @Override
    protected int onSetTopBarHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.cynonex_88px);
    }


    @Override
    public void getEvaluationResponse(EnglishTestProto.EvaluationResponseMsg content) {
        // Response code 100 takes the display path; any other non-null response shows its
        // description in a toast and posts an ErrorEvent, and a null response is ignored.
        if (content!=null&&content.getResponseCode() == 100) {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
                mDialog.invisableImage();
            }
            // Switching back to the content panel matters after an earlier evaluationFinish;
            // mTitle is updated too, so a later finish shows this lesson's title.
            mContentControl.setVisibility(View.VISIBLE);
            mFinishControl.setVisibility(View.GONE);
            mTitle = content.getEvaluationContentMsg().getLessonTitle();
            mTitleView.setText(content.getEvaluationContentMsg().getLessonTitle());
            mContent.setText(content.getEvaluationContentMsg().getContent());
            mTranslate.setText(content.getEvaluationContentMsg().getTranslation());
        }else if(content!=null) {
            ToastUtils.showCustom(mActivity, content.getResponseDesc(), false);
            EventBus.getDefault().post(new ErrorEvent());
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches this fragment from the module's response listener set in onCreate.
        mEvaluation.removeEvaluationResponse(EvaluationTitleFragment.this);
    }

    @Override
    public void evaluationFinish() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog.invisableImage();
        }
        // INVISIBLE keeps the text panel's space in the layout while the finish panel shows
        // mTitle, the last title set by initView or getEvaluationResponse.
        mContentControl.setVisibility(View.INVISIBLE);
        mFinishControl.setVisibility(View.VISIBLE);
        mFinishText.setText(mTitle);
    }

    @Override
    public void getEvaluationGrade(MusicBothMsgProto.IntMsg content) {
        if (mDialog != null && content != null ) {
            // The grade dialog is shown only while the EnglishTestFragment found in onCreate is
            // visible; otherwise the grade is dropped.
            if(mEvalutionTitleFragment.isVisible()) {
                mDialog.setLevel(content.getValue());
                mDialog.disply();
            }
        }
    }
}
