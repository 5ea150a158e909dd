package standin;

/**
 * Stands in for the partner pet and friends (relationship/*, bottle/*).
 */
final class PartnerArea implements StandinServer.Area {

    @Override
    public void register(StandinServer server) {
    }
}
