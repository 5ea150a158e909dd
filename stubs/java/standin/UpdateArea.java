package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import standin.HttpGateway.Call;

/**
 * Stands in for the upgrade service: upgrade/getUpgradeInfo answers the data file's "upgrades" entries
 * ({softName, version, versionCode, size, displayMessage, updateTime, downloadURL, forceUpgrade}, as
 * VersionInfo reads them); a downloadURL without "http" names a file served under /files/.
 */
final class UpdateArea implements StandinServer.Area {

    @Override
    public void register(StandinServer server) {
        final State state = server.state();
        server.http().op("upgrade/getUpgradeInfo", new HttpGateway.Op() {
            @Override
            public Object handle(JSONObject request, Call call) {
                JSONArray datas = new JSONArray();
                synchronized (state) {
                    for (int i = 0; i < state.upgrades.size(); i++) {
                        JSONObject entry = (JSONObject) state.upgrades.getJSONObject(i).clone();
                        entry.put("downloadURL", call.fileUrl(entry.getString("downloadURL")));
                        datas.add(entry);
                    }
                }
                return datas;
            }
        });
    }
}
