/*
 * Shows the last guide page and reports its completion: the host registers an OnFinishListener,
 * and tapping the experience button in the inflated layout calls that listener's onFinish.
 */
package com.cynonex.gwais.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.cynonex.gwais.R;

public class CynonexGuidePageThirdFragment extends Fragment {

    public OnFinishListener mOnFinishListener = null;

    public Button mButton = null;


    public interface OnFinishListener {
        void onFinish();
    }

    public void setOnFinishListener(OnFinishListener listener) {
        mOnFinishListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide_page_third, container, false);
        mButton = (Button) view.findViewById(R.id.experience);
        mButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Expects setOnFinishListener to have been called before the view can be clicked;
                // the listener is read from the public field at click time, so a later call
                // replaces it.
                mOnFinishListener.onFinish();
            }

        });
        return view;
    }

}
