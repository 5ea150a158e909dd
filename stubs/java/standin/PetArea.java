package standin;

import com.alibaba.fastjson.JSONObject;

import standin.HttpGateway.Call;
import standin.HttpGateway.Fail;
import standin.State.Binding;

/**
 * Stands in for the pet service: pet/fetchPetInfo answers the pet of the account's active robot
 * {nickname, level, honorName, curExperience, maxExperience}, the honour and the experience needed
 * for the next level coming from the data file's "petLevels" table.
 */
final class PetArea implements StandinServer.Area {

    @Override
    public void register(StandinServer server) {
        final State state = server.state();
        server.http().op("pet/fetchPetInfo", new HttpGateway.Op() {
            @Override
            public Object handle(JSONObject request, Call call) throws Fail {
                synchronized (state) {
                    Binding active = AccountArea.account(state, request).active();
                    if (active == null || active.robot == null) {
                        throw new Fail(AccountArea.NOT_BIND_ROBOT, "没有绑定机器人", new JSONObject());
                    }
                    JSONObject level = state.petLevel(active.robot.petLevel);
                    JSONObject datas = new JSONObject(true);
                    datas.put("nickname", active.robot.petNickname);
                    datas.put("level", active.robot.petLevel);
                    datas.put("honorName", level.getString("honorName"));
                    datas.put("curExperience", active.robot.petExperience);
                    datas.put("maxExperience", level.getIntValue("maxExperience"));
                    return datas;
                }
            }
        });
    }
}
