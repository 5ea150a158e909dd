/*
 * Empty shadow bodies replace Robolectric's default TabHost and TabSpec shadows.
 */
package host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The phone's own TabHost: Robolectric's default shadows of it and of its TabSpec keep the tabs in lists of
 * their own and add the indicators to the host instead of its TabWidget, so no tab bar is laid out and no
 * indicator can be tapped. These shadows implement nothing, so the framework's TabHost runs as on a phone.
 */
@Implements(TabHost.class)
public class TabHostShadow extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
