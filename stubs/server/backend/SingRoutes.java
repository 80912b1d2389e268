package backend;

/** The backend stand-in's endpoints of one part of the app (see Backend). */
final class SingRoutes {

    private SingRoutes() {
    }

    static void add(Backend b) {
    }
}
