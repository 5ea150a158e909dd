/*
 * A collect fragment whose init hook does nothing.
 */
package com.cynonex.gwais.fragment;

public class MusicPlayFragment extends BaseCollectFragment {

    @Override
    public void init() {

    }
}
