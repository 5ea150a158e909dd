package standin;

/**
 * Stands in for the robot service and the robot itself: bindings, robot settings, Wi-Fi setup, TCP 201/202/208.
 */
final class RobotArea implements StandinServer.Area {

    @Override
    public void register(StandinServer server) {
    }
}
