/*
 * Declares skill-list retrieval, with results as a SkillType list plus protobuf StringListMsg
 * skill messages, and a getMessage request paired with a raw-bytes getMessageReturn.
 */
package com.cynonex.control.controller;

import com.cynonex.control.common.SkillType;
import com.cynonex.control.protoc.SkillMsgProto;

import java.util.ArrayList;

public interface ISkillModule {

    public void requestSkillList();

    public void setOnRequestSkillListListener(ISkillModule.OnRequestSkillListListener onRequestSkillListListener);

    public static interface OnRequestSkillListListener{
        public void onRequestSkillListStart();
        public void onRequestSkillListSuccess(ArrayList<SkillType> skillTypes);
        /**
         * Arguments come as code then description, the reverse of the fail callbacks in the other
         * modules.
         */
        public void onRequestSkillListFail(int errCode, String errDesc);
        public void onGetSkillMsgReturn(SkillMsgProto.StringListMsg skillmsg);
    }


    void getMessage();

    void getMessageReturn(byte[] dataBuf);
}
