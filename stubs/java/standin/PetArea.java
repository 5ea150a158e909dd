package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;

import standin.HttpGateway.Call;
import standin.HttpGateway.Fail;
import standin.State.Account;
import standin.State.Binding;

/**
 * Stands in for the pet service: pet/fetchPetInfo answers the pet of the account's active robot
 * {nickname, level, honorName, curExperience, maxExperience}, the honour and the experience needed
 * for the next level coming from the data file's "petLevels" table; a pet not yet named goes by the
 * name the account gave it (CreatePetActivity's nickname). pet/motion hands a touch of the pet on the
 * phone (singleTapTop, singleTapBottom, swipeGesture, pinch) to the active robot, kept in its order.
 */
public final class PetArea implements StandinServer.Area {

    private static final List<String> MOTIONS = Arrays.asList("singleTapTop", "singleTapBottom", "swipeGesture", "pinch");

    /** The motions the robot with that SN was sent, oldest first. */
    public static JSONArray motions(State state, String sn) {
        synchronized (state) {
            JSONObject all = state.data.getJSONObject("petMotions");
            if (all == null) state.data.put("petMotions", all = new JSONObject());
            JSONArray motions = all.getJSONArray(sn);
            if (motions == null) all.put(sn, motions = new JSONArray());
            return motions;
        }
    }

    @Override
    public void register(StandinServer server) {
        final State state = server.state();
        server.http().op("pet/fetchPetInfo", new HttpGateway.Op() {
            @Override
            public Object handle(JSONObject request, Call call) throws Fail {
                synchronized (state) {
                    Account account = AccountArea.account(state, request);
                    Binding active = active(account, new JSONObject());
                    JSONObject level = state.petLevel(active.robot.petLevel);
                    JSONObject datas = new JSONObject(true);
                    datas.put("nickname", active.robot.petNickname != null ? active.robot.petNickname
                            : account.nickname == null ? "" : account.nickname);
                    datas.put("level", active.robot.petLevel);
                    datas.put("honorName", level.getString("honorName"));
                    datas.put("curExperience", active.robot.petExperience);
                    datas.put("maxExperience", level.getIntValue("maxExperience"));
                    return datas;
                }
            }
        });
        server.http().op("pet/motion", new HttpGateway.Op() {
            @Override
            public Object handle(JSONObject request, Call call) throws Fail {
                String action = request.getString("action");
                synchronized (state) {
                    Binding active = active(AccountArea.account(state, request), null);
                    if (!MOTIONS.contains(action)) throw new Fail(AccountArea.NO_PARAMS, "参数action无效");
                    motions(state, active.robot.sn).add(action);
                }
                return null;
            }
        });
    }

    private static Binding active(Account account, Object failDatas) throws Fail {
        Binding active = account.active();
        if (active == null || active.robot == null) {
            throw new Fail(AccountArea.NOT_BIND_ROBOT, "没有绑定机器人", failDatas);
        }
        return active;
    }
}
