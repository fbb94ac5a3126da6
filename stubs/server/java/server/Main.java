// Replacement backend (test/dev stand-in for the app's server): command line start. Args: [port (default 8080)] [seed (default stubs/server/seed.json)].
package server;

public class Main {
    public static void main(String[] args) throws Exception {
        StubServer s = new StubServer(args.length > 1 ? args[1] : "stubs/server/seed.json");
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[stub] listening on " + s.baseUrl());
    }
}
