// Stand-in for QuickChat's REST + socket.io backend (tests and local runs), all state in memory.
// Start: mvn -q -f stubs/server/pom.xml [-Dexec.args="PORT"] (default 8080); the app then runs with
// -Dquickchat.server=http://127.0.0.1:PORT (its one server setting: REST, media and both sockets).
// In tests: StubServer s = StubServer.start(0); ... s.port, s.lastOtp(email), s.outbox(), s.stop().
package stubs.server;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    /** A push a real server would send through FCM: the receiver, its stored fcm_token and the data map. */
    public record Push(int toUserId, String fcmToken, Map<String, String> data) { }

    /** The one address the app is pointed at; it hands each connection to the REST or the socket.io server. */
    public final int port;
    public final int httpPort, socketPort;
    private final ServerSocket front;
    private final List<String> log = new ArrayList<>();
    private final List<Push> outbox = new ArrayList<>();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Sockets sockets;

    private StubServer(int port, int httpPort, int socketPort) throws IOException {
        Store store = new Store(this::log, p -> { synchronized (outbox) { outbox.add(p); } });
        http = HttpServer.create(new InetSocketAddress(httpPort), 0);
        http.createContext("/", new Rest(store));
        http.setExecutor(pool);
        http.start();
        this.httpPort = http.getAddress().getPort();
        this.socketPort = socketPort == 0 ? freePort() : socketPort;
        store.io = sockets = new Sockets(store, this.socketPort);
        front = new ServerSocket(port);
        this.port = front.getLocalPort();
        pool.execute(this::accept);
        log("serving http://127.0.0.1:" + this.port + "/ (REST /quickchat_v2/app_api/ on " + this.httpPort
                + ", socket.io on " + this.socketPort + "), uploads in " + store.uploads);
    }

    /** Starts the servers on one address; 0 picks a free port (read port). */
    public static StubServer start(int port) {
        try { return new StubServer(port, 0, 0); }
        catch (IOException e) { throw new UncheckedIOException(e); }
    }

    /** Reads each connection's request line: /socket.io/ goes to the socket.io server, the rest to REST. */
    private void accept() {
        while (!front.isClosed()) {
            try {
                Socket in = front.accept();
                pool.execute(() -> route(in));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void route(Socket in) {
        try (in) {
            byte[] head = new byte[8192];
            int n = 0, b;
            while (n < head.length && (b = in.getInputStream().read()) >= 0) {
                head[n++] = (byte) b;
                if (b == '\n') break;
            }
            String line = new String(head, 0, n, StandardCharsets.ISO_8859_1);
            try (Socket out = new Socket("127.0.0.1", line.contains("/socket.io/") ? socketPort : httpPort)) {
                out.getOutputStream().write(head, 0, n);
                pool.execute(() -> pipe(out, in));
                pipe(in, out);
            }
        } catch (IOException ignored) {
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException ignored) {
        }
    }

    public void stop() {
        try { front.close(); } catch (IOException ignored) { }
        sockets.stop();
        http.stop(0);
        pool.shutdownNow();
    }

    private static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0)) { return s.getLocalPort(); }
    }

    void log(String line) {
        synchronized (log) { log.add(line); }
        System.out.println("[stub] " + line);
    }

    public List<String> log() {
        synchronized (log) { return new ArrayList<>(log); }
    }

    /** The last one-time code the log shows for this e-mail, or null. */
    public String lastOtp(String email) {
        Pattern p = Pattern.compile("OTP (\\d+) for " + Pattern.quote(email.trim().toLowerCase()) + " ");
        String code = null;
        for (String line : log()) {
            Matcher m = p.matcher(line);
            if (m.lookingAt()) code = m.group(1);
        }
        return code;
    }

    public List<Push> outbox() {
        synchronized (outbox) { return new ArrayList<>(outbox); }
    }

    public static void main(String[] args) throws InterruptedException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        Thread.currentThread().join();
    }
}
