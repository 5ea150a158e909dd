package standin;

/**
 * Stands in for the radio's asked and message lists, and the upload storage.
 */
final class RadioArea implements StandinServer.Area {

    @Override
    public void register(StandinServer server) {
    }
}
