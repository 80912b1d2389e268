package backend;

/** The backend stand-in's endpoints of one part of the app (see Backend). */
final class ChorusRoutes {

    private ChorusRoutes() {
    }

    static void add(Backend b) {
    }
}
