/*
 * Shows the second guide page; the layout is inflated against the container only for its layout
 * parameters and returned unattached, with no state or logic of its own.
 */
package com.cynonex.gwais.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynonex.gwais.R;

public class CynonexGuidePageSecondFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide_page_second, container, false);
        return view;
    }

}
