/*
 * Part of the stand-in server (stubs/server): routes and state for the forum, notifications, deals and web pages.
 */
package stubserver;

class ForumRoutes {
    static void install(StubServer server) {
    }
}
