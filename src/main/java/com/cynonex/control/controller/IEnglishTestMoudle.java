/*
 * Groups six single-method callback interfaces for an evaluation flow. Each one hands over one
 * protobuf message, except finish and interrupt, which pass nothing. The interface declares no
 * methods of its own and serves only as a container for these listeners.
 */
package com.cynonex.control.controller;

import com.cynonex.control.protoc.EnglishTestProto;
import com.cynonex.control.protoc.MusicBothMsgProto;

public interface IEnglishTestMoudle {

    interface GetEvaluationList {
        void getSynEvaluationList(EnglishTestProto.EvaluationLessonListMsg list);
    }

    interface SynEvaluation {
        void getSynEvaluationInfo(EnglishTestProto.SynEvaluationMsg info);
    }

    interface GetEvaluationResponse {
        void getEvaluationResponse(EnglishTestProto.EvaluationResponseMsg response);
    }

    interface EvaluationFinish {
        void evaluationFinish();
    }

    interface EvaluationInterrupt {
        void evaluationInterrupt();
    }

    interface GetEvaluationGrade {
        /**
         * The grade arrives as an IntMsg from the music message set, not as an EnglishTestProto
         * message.
         */
        void getEvaluationGrade(MusicBothMsgProto.IntMsg grade);
    }
}
