package standin;

/**
 * Stands in for the music and story catalogue and the robot's player (TCP 7xx, 8xx, 602/604/606).
 */
final class MediaArea implements StandinServer.Area {

    @Override
    public void register(StandinServer server) {
    }
}
