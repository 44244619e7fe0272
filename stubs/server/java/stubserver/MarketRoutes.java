/*
 * Part of the stand-in server (stubs/server): routes and state for the ebXchange marketplace and its chat.
 */
package stubserver;

class MarketRoutes {
    static void install(StubServer server) {
    }
}
