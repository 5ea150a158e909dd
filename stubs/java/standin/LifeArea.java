package standin;

/**
 * Stands in for reminders (remind/*) and alarm clocks (alarm/*), TCP 304/504.
 */
final class LifeArea implements StandinServer.Area {

    @Override
    public void register(StandinServer server) {
    }
}
