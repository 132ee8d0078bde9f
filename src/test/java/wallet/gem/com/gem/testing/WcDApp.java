package wallet.gem.com.gem.testing;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.security.SignatureException;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import com.squareup.moshi.Moshi;

import kotlin.Unit;
import okhttp3.OkHttpClient;
import org.junit.rules.ExternalResource;
import org.walletconnect.Session;
import org.walletconnect.impls.MoshiPayloadAdapter;
import org.walletconnect.impls.OkHttpTransport;
import org.web3j.crypto.Keys;
import org.web3j.crypto.Sign;
import org.web3j.utils.Numeric;

/**
 * A DApp at the other end of a WalletConnect v1 session, through the client stand-in's transport and
 * payload adapter: it offers a session on a bridge (uri() is the link for the wallet), takes the wallet's
 * answer and sends it requests. As a test rule it runs the bridge's stand-in (stubs/walletconnect/bridge.py)
 * on a free port. For the runs, main() offers a session on a free port of this machine, where tools/start
 * runs the bridge for the wc: link it prints, then sends each request named and prints the answers:
 * <pre>
 * mvn -q exec:java -Dexec.classpathScope=test -Dexec.mainClass=wallet.gem.com.gem.testing.WcDApp \
 *     -Dexec.args='personal_sign:hello eth_sendTransaction:0xTO:WEI eth_signTransaction'
 * </pre>
 */
public class WcDApp extends ExternalResource {
    private final String topic = UUID.randomUUID().toString();
    private final String id = UUID.randomUUID().toString();
    private final String key;
    private final Moshi moshi = new Moshi.Builder().build();
    private final MoshiPayloadAdapter adapter = new MoshiPayloadAdapter(moshi);
    private final BlockingQueue<Boolean> connected = new LinkedBlockingQueue<>();
    private final BlockingQueue<Session.MethodCall.Response> answers = new LinkedBlockingQueue<>();
    private Process bridgeProcess;
    private String bridge;
    private Session.Transport transport;
    private String walletId;
    private long lastId = System.currentTimeMillis();

    public WcDApp() {
        byte[] bytes = new byte[32];
        new SecureRandom().nextBytes(bytes);
        key = Numeric.toHexStringNoPrefix(bytes);
    }

    @Override
    protected void before() throws IOException {
        bridgeProcess = new ProcessBuilder("python3", "stubs/walletconnect/bridge.py", "--port", "0")
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        bridge = "http://127.0.0.1:" + new BufferedReader(new InputStreamReader(bridgeProcess.getInputStream())).readLine();
    }

    @Override
    protected void after() {
        if (transport != null) {
            transport.close();
        }
        bridgeProcess.destroy();
    }

    /** The wc: link of the session offered. */
    public String uri() {
        return "wc:" + topic + "@1?bridge=" + URLEncoder.encode(bridge, StandardCharsets.UTF_8) + "&key=" + key;
    }

    /**
     * Connects to the bridge (trying again until it is up), and publishes the session request on the
     * link's topic; returns the wallet's answer (approved, accounts, peerId...) once it comes.
     */
    public Map<?, ?> offer(Duration wait) throws InterruptedException {
        transport = new OkHttpTransport.Builder(new OkHttpClient(), moshi).build(bridge, status -> {
            if (status instanceof Session.Transport.Status.Connected || status instanceof Session.Transport.Status.Disconnected) {
                connected.add(status instanceof Session.Transport.Status.Connected);
            }
            return Unit.INSTANCE;
        }, message -> {
            Session.MethodCall call = message.getType().equals("pub") ? adapter.parse(message.getPayload(), key) : null;
            if (call instanceof Session.MethodCall.Response) {
                answers.add((Session.MethodCall.Response) call);
            }
            return Unit.INSTANCE;
        });
        do {
            transport.connect();
        } while (!connected.take() && sleep());
        transport.send(new Session.Transport.Message(id, "sub", ""));
        Map<String, Object> peer = new HashMap<>();
        peer.put("peerId", id);
        peer.put("peerMeta", Map.of("name", "Test DApp", "url", "https://dapp.example", "description", "A DApp of the runs"));
        Map<?, ?> session = (Map<?, ?>) call(topic, "wc_sessionRequest", Collections.singletonList(peer), wait).getResult();
        walletId = (String) session.get("peerId");
        return session;
    }

    /** Sends the connected wallet a request and returns its answer. */
    public Session.MethodCall.Response request(String method, List<?> params, Duration wait) throws InterruptedException {
        return call(walletId, method, params, wait);
    }

    private Session.MethodCall.Response call(String to, String method, List<?> params, Duration wait) throws InterruptedException {
        long callId = ++lastId;
        transport.send(new Session.Transport.Message(to, "pub", adapter.prepare(new Session.MethodCall.Custom(callId, method, params), key)));
        long end = System.nanoTime() + wait.toNanos();
        Session.MethodCall.Response answer;
        do {
            answer = answers.poll(end - System.nanoTime(), TimeUnit.NANOSECONDS);
            if (answer == null) {
                throw new AssertionError("no answer to " + method);
            }
        } while (answer.getId() != callId);
        return answer;
    }

    private static boolean sleep() throws InterruptedException {
        Thread.sleep(500);
        return true;
    }

    /** The address whose key made a personal_sign signature (r, s, v) of the text. */
    public static String signer(String text, String signature) throws SignatureException {
        byte[] sig = Numeric.hexStringToByteArray(signature);
        Sign.SignatureData data = new Sign.SignatureData(sig[64], Arrays.copyOfRange(sig, 0, 32), Arrays.copyOfRange(sig, 32, 64));
        return "0x" + Keys.getAddress(Sign.signedPrefixedMessageToKey(text.getBytes(StandardCharsets.UTF_8), data));
    }

    /** Requests: personal_sign:TEXT, eth_sendTransaction:TO:WEI, or any other method with the account as its parameter. */
    public static void main(String[] args) throws Exception {
        WcDApp dapp = new WcDApp();
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            dapp.bridge = "http://127.0.0.1:" + free.getLocalPort();
        }
        System.out.println(dapp.uri());
        Duration wait = Duration.ofMinutes(10);
        Map<?, ?> session = dapp.offer(wait);
        System.out.println("approved: " + session.get("approved") + ", accounts: " + session.get("accounts"));
        if (Boolean.TRUE.equals(session.get("approved"))) {
            String account = (String) ((List<?>) session.get("accounts")).get(0);
            for (String request : args) {
                String[] parts = request.split(":");
                List<?> params = parts[0].equals("personal_sign") ? Arrays.asList(parts[1], account)
                        : parts[0].equals("eth_sendTransaction") ? Collections.singletonList(Map.of("from", account, "to", parts[1],
                        "value", Numeric.toHexStringWithPrefix(new BigInteger(parts[2]))))
                        : Collections.singletonList(Map.of("from", account));
                Session.MethodCall.Response answer = dapp.request(parts[0], params, wait);
                System.out.println(parts[0] + ": " + (answer.getError() != null ? "error " + answer.getError() : answer.getResult()));
                if (parts[0].equals("personal_sign") && answer.getResult() != null) {
                    System.out.println("  signed by " + signer(parts[1], (String) answer.getResult()));
                }
            }
        }
        dapp.transport.close();
        System.exit(0);
    }
}
