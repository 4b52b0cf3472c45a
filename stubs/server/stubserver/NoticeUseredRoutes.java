// Server replacement: the routes of the app's NoticeUsered_Interface (second-hand goods).
package stubserver;

class NoticeUseredRoutes {

    static void register(StubServer s) {
        s.route("POST", "ips-api/addJunk/", req -> NoticeRoutes.post(s.store, req, "junks"));
    }
}
