// Stand-in server on this machine for the app's outside servers (speed test and network tester
// downloads and uploads). Started by the tests and by the start command (AppStart); never by the app.
// Besides plain HTTP it listens with TLS (TLS_PORT) for the speed test: its certificate is made with
// keytool when the server starts, and start() makes this JVM trust it (tests and start command only).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class StandInServer {
    /** The port the app's settings (res/values/settings_tester.xml) name for plain HTTP. */
    public static final int HTTP_PORT = 18080;
    /** The TLS port of the speed test endpoints (res/values/settings_speedtest.xml, the server list). */
    public static final int TLS_PORT = 18443;

    /** The client position that /speedtest/config.xml reports (loopback has no real one). */
    public static final String CLIENT_LAT = "52.52", CLIENT_LON = "13.40";
    /** Speed test servers in /speedtest/servers.xml: lat, lon, name, country, cc, sponsor. All on loopback. */
    private static final String[][] SPEED_TEST_SERVERS = {
            {"48.86", "2.35", "Paris", "France", "FR", "Stand-in Paris"},
            {"52.37", "4.90", "Amsterdam", "Netherlands", "NL", "Stand-in Amsterdam"},
            {"52.41", "13.06", "Potsdam", "Germany", "DE", "Stand-in Potsdam"},
    };
    /** While false, /speedtest/servers.xml answers 503: the host list never arrives. */
    public static volatile boolean serverListOnline = true;

    private static StandInServer running;
    private final HttpServer http;
    private final HttpsServer https;

    private StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), HTTP_PORT), 0);
        addHandlers(http);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();

        SSLContext tls = makeTlsContext();
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), TLS_PORT), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        addHandlers(https);
        https.setExecutor(Executors.newCachedThreadPool());
        https.start();
        // Clients in this JVM (the app under the tests or the start command) trust the certificate.
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
    }

    /**
     * Makes a key pair and a self-signed certificate for localhost / 127.0.0.1 with keytool, in a
     * fresh temporary folder, and a TLS context that serves it and trusts only it.
     */
    static SSLContext makeTlsContext() throws IOException {
        try {
            Path store = Files.createTempDirectory("standin-tls").resolve("standin.p12");
            String password = "standin";
            String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
            Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "standin",
                    "-keyalg", "RSA", "-keysize", "2048", "-validity", "30", "-dname", "CN=localhost",
                    "-ext", "SAN=dns:localhost,ip:127.0.0.1", "-storetype", "PKCS12",
                    "-keystore", store.toString(), "-storepass", password, "-keypass", password)
                    .redirectErrorStream(true).start();
            String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (process.waitFor() != 0) {
                throw new IOException("keytool failed: " + output);
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(store)) {
                keys.load(in, password.toCharArray());
            }
            Files.delete(store);
            Files.delete(store.getParent());
            KeyStore trusted = KeyStore.getInstance("PKCS12");
            trusted.load(null, null);
            trusted.setCertificateEntry("standin", keys.getCertificate("standin"));
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, password.toCharArray());
            TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagers.init(trusted);
            // The first provider's TLS: under Robolectric that is Conscrypt (as on a phone), whose
            // presence keeps the JDK's own TLS from starting.
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
            return context;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("TLS set-up failed", e);
        }
    }

    /** Starts the server once per JVM; later calls return the running one. */
    public static synchronized StandInServer start() throws IOException {
        if (running == null) {
            running = new StandInServer();
        }
        return running;
    }

    static void addHandlers(HttpServer server) {
        // GET /bytes/N: exactly N bytes
        server.createContext("/bytes/", exchange -> {
            long size = Long.parseLong(exchange.getRequestURI().getPath().substring("/bytes/".length()));
            sendBytes(exchange, size);
        });
        // POST /upload: reads the whole body, answers with its size
        server.createContext("/upload", exchange -> {
            long size = drain(exchange.getRequestBody());
            send(exchange, 200, ("size=" + size).getBytes(StandardCharsets.UTF_8));
        });
        // Speed test: GET config.xml (the client's position), GET servers.xml (the server list),
        // GET randomNxN.jpg (N*N bytes), POST upload.php (reads the body, answers with its size)
        server.createContext("/speedtest/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/speedtest/".length());
            Matcher download = Pattern.compile("random(\\d+)x(\\d+)\\.jpg").matcher(name);
            if (name.equals("config.xml")) {
                sendXml(exchange, "<settings>\n<client ip=\"127.0.0.1\" lat=\"" + CLIENT_LAT + "\" lon=\""
                        + CLIENT_LON + "\" isp=\"Loopback\"/>\n</settings>\n");
            } else if (name.equals("servers.xml")) {
                if (!serverListOnline) {
                    send(exchange, 503, new byte[0]);
                    return;
                }
                // url: upload address (the app switches it to https); host: the ping target, "host:8080"
                StringBuilder xml = new StringBuilder("<settings>\n<servers>\n");
                for (int i = 0; i < SPEED_TEST_SERVERS.length; i++) {
                    String[] s = SPEED_TEST_SERVERS[i];
                    xml.append("<server url=\"http://localhost:").append(TLS_PORT)
                            .append("/speedtest/upload.php\" lat=\"").append(s[0]).append("\" lon=\"").append(s[1])
                            .append("\" name=\"").append(s[2]).append("\" country=\"").append(s[3])
                            .append("\" cc=\"").append(s[4]).append("\" sponsor=\"").append(s[5])
                            .append("\" id=\"").append(i + 1).append("\" host=\"localhost:8080\"/>\n");
                }
                sendXml(exchange, xml.append("</servers>\n</settings>\n").toString());
            } else if (download.matches()) {
                sendBytes(exchange, Long.parseLong(download.group(1)) * Long.parseLong(download.group(2)));
            } else if (name.equals("upload.php") && exchange.getRequestMethod().equals("POST")) {
                long size = drain(exchange.getRequestBody());
                send(exchange, 200, ("size=" + size).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, new byte[0]);
            }
        });
    }

    static void sendXml(HttpExchange exchange, String xml) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        send(exchange, 200, xml.getBytes(StandardCharsets.UTF_8));
    }

    static void sendBytes(HttpExchange exchange, long size) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, size);
        byte[] chunk = new byte[8192];
        Arrays.fill(chunk, (byte) 'x');
        try (OutputStream out = exchange.getResponseBody()) {
            for (long left = size; left > 0; left -= chunk.length) {
                out.write(chunk, 0, (int) Math.min(chunk.length, left));
            }
        }
    }

    static long drain(InputStream in) throws IOException {
        byte[] buffer = new byte[8192];
        long total = 0;
        for (int n; (n = in.read(buffer)) != -1; ) {
            total += n;
        }
        return total;
    }

    static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
