// Server replacement: the routes of the app's Resume_Interface (a job seeker's resume).
package stubserver;

class ResumeRoutes {

    static void register(StubServer s) {
        s.route("POST", "ips-api/addResume/", req -> NoticeRoutes.post(s.store, req, "resumes"));
    }
}
