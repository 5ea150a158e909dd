/*
 * Hosts the English evaluation screen in the fr_main container and swaps between a reused main
 * fragment and title fragments built from evaluation content. onCreate fetches the evaluation and
 * robot modules by flag, registers this fragment as the evaluation module's sync, interrupt and
 * response callback, joins the default EventBus and registers a local broadcast receiver. Sync or
 * response messages, and ACTION broadcasts carrying an id and title, replace the container with a
 * new title fragment. Interrupts, error events and a null sync message return it to the main
 * fragment. onDestroy undoes these registrations.
 */
package com.cynonex.gwais.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynonex.control.client.ModuleManager;
import com.cynonex.control.controller.IEnglishTestMoudle;
import com.cynonex.control.impl.EnglishEvaluation;
import com.cynonex.control.impl.RobotModule;
import com.cynonex.control.protoc.EnglishTestProto;
import com.cynonex.gwais.R;
import com.cynonex.gwais.event.ErrorEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EnglishTestFragment extends Fragment implements IEnglishTestMoudle.SynEvaluation ,
        IEnglishTestMoudle.EvaluationInterrupt ,IEnglishTestMoudle.GetEvaluationResponse{

    private EnglishEvaluation mEvaluation ;
    private FragmentManager mFrmManager ;
    private EvaluationMainFragment mMainFragment ;
    private EvaluationTitleFragment mEvaluationTitleFragment ;
    private RobotModule robotModule ;
    private EvaluationBroadCastReceiver mReceiver ;
    /**
     * The action EvaluationBroadCastReceiver listens for through LocalBroadcastManager; senders
     * put Id and Title extras on the intent.
     */
    public static final String ACTION = "EVALUATION_REVEIVER" ;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Cast to the concrete classes, so the modules found under flags 12 and 4 must be of these
        // types.
        mEvaluation = (EnglishEvaluation)ModuleManager.getInstance(getActivity()).findModuleByModuleFlag(12);

        robotModule = (RobotModule)ModuleManager.getInstance(getActivity()).findModuleByModuleFlag(4);

        EventBus.getDefault().register(this);

        mEvaluation.setmSynEvaluation(this);
        mEvaluation.setmEvaluationInterrupt(this);
        mEvaluation.setmEvaluationResponse(this);

        // The host activity's fragment manager is used, so fr_main is looked up in the activity's
        // view hierarchy.
        mFrmManager = getActivity().getSupportFragmentManager();

        // A single main fragment instance is reused for every return to the main view.
        mMainFragment = new EvaluationMainFragment();

        mReceiver = new EvaluationBroadCastReceiver();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiver,intentFilter);

    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.english_test_main,container,false);

        // commitAllowingStateLoss lets the swap go through even after the activity has saved its
        // state.
        mFrmManager.beginTransaction().replace(R.id.fr_main,mMainFragment).commitAllowingStateLoss();

        return view ;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Requests evaluation info without checking for an online robot, unlike synEvaluationInfo.
        mEvaluation.getEvaluationInfo();
    }

    public void synEvaluationInfo(){
        // Only queries the module when the robot module reports an online serial number; otherwise
        // it falls back to the main fragment.
        if(robotModule.getOnlineRobotSN() !=null) {
            mEvaluation.getEvaluationInfo();
        }else{
            mFrmManager.beginTransaction().replace(R.id.fr_main, mMainFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void getSynEvaluationInfo(EnglishTestProto.SynEvaluationMsg synEvaluationMsg) {
        if(synEvaluationMsg!=null){
            mEvaluationTitleFragment =
                    EvaluationTitleFragment.newInstance(synEvaluationMsg.getEvaluationContent());
            mFrmManager.beginTransaction().replace(R.id.fr_main, mEvaluationTitleFragment).commitAllowingStateLoss();
        }else{
            mFrmManager.beginTransaction().replace(R.id.fr_main, mMainFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void evaluationInterrupt() {
        // Closes the title fragment's dialog if one is open and registers this fragment again as
        // the response callback.
        if(mEvaluationTitleFragment !=null&&mEvaluationTitleFragment.mDialog!=null){
            mEvaluationTitleFragment.mDialog.dismiss();
            mEvaluationTitleFragment.mDialog.invisableImage();
            if(mEvaluation!=null){
                mEvaluation.setmEvaluationResponse(this);
            }

        }

        // The swap is skipped once the activity is gone or destroyed.
        if(getActivity()!=null&&!getActivity().isDestroyed()) {
            mFrmManager.beginTransaction().replace(R.id.fr_main, mMainFragment).commitAllowingStateLoss();
        }

    }

    @Override
    public void getEvaluationResponse(EnglishTestProto.EvaluationResponseMsg evaluationResponseMsg) {
        if(evaluationResponseMsg!=null){
            mEvaluationTitleFragment =
                    EvaluationTitleFragment.newInstance(evaluationResponseMsg.getEvaluationContentMsg());
            mFrmManager.beginTransaction().replace(R.id.fr_main, mEvaluationTitleFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Detaches only the response callback; the sync and interrupt callbacks stay set.
     */
    public void removeEvaluationResponse(){
        if(mEvaluation!=null){
            mEvaluation.removeEvaluationResponse(EnglishTestFragment.this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if(mReceiver!=null){
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
        }
        // Detaches this fragment from all evaluation callbacks so the module no longer calls it after
        // destruction.
        mEvaluation.removeEvaluationResponse(EnglishTestFragment.this);
        mEvaluation.setmSynEvaluation(null);
        mEvaluation.setmEvaluationInterrupt(null);
    }

    /**
     * 出错时回到主页面
     */
    @Subscribe
    public void onEventMainThread(ErrorEvent error) {
        mFrmManager.beginTransaction().replace(R.id.fr_main,mMainFragment).commitAllowingStateLoss();
    }

    class EvaluationBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Id defaults to 0, and Title is null when the extra is absent.
            int id = intent.getIntExtra("Id",0);
            String title = intent.getStringExtra("Title");
            mEvaluationTitleFragment =
                    EvaluationTitleFragment.newInstance(id,title);

            mFrmManager.beginTransaction().replace(R.id.fr_main, mEvaluationTitleFragment).commitAllowingStateLoss();

        }
    }
}
