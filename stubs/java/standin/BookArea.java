package standin;

/**
 * Stands in for the book catalogue and the robot's book player (TCP 11xx).
 */
final class BookArea implements StandinServer.Area {

    @Override
    public void register(StandinServer server) {
    }
}
