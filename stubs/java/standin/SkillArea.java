package standin;

/**
 * Stands in for skills (skill/list, TCP 901/902) and the English lessons the robot scores (TCP 10xx).
 */
final class SkillArea implements StandinServer.Area {

    @Override
    public void register(StandinServer server) {
    }
}
