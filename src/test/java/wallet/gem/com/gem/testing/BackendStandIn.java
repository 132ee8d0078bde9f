package wallet.gem.com.gem.testing;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.rules.ExternalResource;

import wallet.gem.com.gem.config.AppConfig;

/**
 * Runs the backend's stand-in (stubs/backend/server.py) on a free port, one for the test JVM (a test
 * class), with its first state again for each test: requests that a finished test left in flight
 * are still answered, so their error toasts don't land between tests. The test calls
 * pointApp() once Robolectric has made the Application, so the app's requests (and its ONT node's)
 * go to it, and reads or sets the server's state through state() and setState(json).
 */
public class BackendStandIn extends ExternalResource {
    private static String url;

    @Override
    protected void before() throws IOException {
        if (url == null) {
            Process process = new ProcessBuilder("python3", "stubs/backend/server.py", "--port", "0")
                    .redirectError(ProcessBuilder.Redirect.INHERIT).start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            String port = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
            url = "http://127.0.0.1:" + port + "/";
        }
        call("__reset", "POST", "{}");
    }

    public void pointApp() {
        AppConfig.setBaseUrl(url);
        AppConfig.setOntNode(url.substring(0, url.length() - 1));
    }

    public String state() throws IOException {
        return call("__state", "GET", null);
    }

    /** Replaces the top-level keys of the server's state that the JSON object names. */
    public void setState(String json) throws IOException {
        call("__state", "POST", json);
    }

    private String call(String path, String method, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url + path).openConnection();
        connection.setRequestMethod(method);
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
