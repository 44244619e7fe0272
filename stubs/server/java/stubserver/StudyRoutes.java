/*
 * Part of the stand-in server (stubs/server): routes and state for fests, classes, books, test papers, syllabus and time tables.
 */
package stubserver;

class StudyRoutes {
    static void install(StubServer server) {
    }
}
