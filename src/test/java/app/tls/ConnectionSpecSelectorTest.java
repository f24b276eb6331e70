/*
 * Checks that ConnectionSpecSelector gives a socket the first TlsSpec whose protocols the socket
 * can use, narrowed to that socket, and returns that spec. It also checks that in fallback mode
 * the cipher suites are intersected and TLS_FALLBACK_SCSV is appended. The nested SSLSocket
 * subclass keeps only its protocol and suite arrays in public fields, so each test reads back
 * exactly what the selector set.
 */
package app.tls;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import builder.TlsSpecBuilder;
import connection.TlsSpec;

import java.net.UnknownServiceException;
import java.util.Arrays;

import javax.net.ssl.HandshakeCompletedListener;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

import org.junit.Test;

public class ConnectionSpecSelectorTest {
    /** A socket that only keeps its enabled and supported lists. */
    static final class Socket extends SSLSocket {
        /**
         * Both getSupportedProtocols and getEnabledProtocols return this one array, so a call to
         * setEnabledProtocols also changes what the socket reports as supported.
         */
        String[] protocols = {"TLSv1.2", "TLSv1.3"};
        String[] suites = {"TLS_AES_128_GCM_SHA256", "TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256", "TLS_RSA_WITH_AES_128_CBC_SHA"};
        /**
         * The supported list has one entry that the enabled list lacks, TLS_FALLBACK_SCSV, so the
         * fallback test can see that suite appended after the intersection.
         */
        String[] supported = {"TLS_AES_128_GCM_SHA256", "TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256", "TLS_RSA_WITH_AES_128_CBC_SHA", "TLS_FALLBACK_SCSV"};

        public String[] getSupportedCipherSuites() { return supported; }
        public String[] getEnabledCipherSuites() { return suites; }
        public void setEnabledCipherSuites(String[] s) { suites = s; }
        public String[] getSupportedProtocols() { return protocols; }
        public String[] getEnabledProtocols() { return protocols; }
        public void setEnabledProtocols(String[] p) { protocols = p; }
        public SSLSession getSession() { return null; }
        public void addHandshakeCompletedListener(HandshakeCompletedListener l) { }
        public void removeHandshakeCompletedListener(HandshakeCompletedListener l) { }
        public void startHandshake() { }
        public void setUseClientMode(boolean mode) { }
        public boolean getUseClientMode() { return true; }
        public void setNeedClientAuth(boolean need) { }
        public boolean getNeedClientAuth() { return false; }
        public void setWantClientAuth(boolean want) { }
        public boolean getWantClientAuth() { return false; }
        public void setEnableSessionCreation(boolean flag) { }
        public boolean getEnableSessionCreation() { return true; }
    }

    /**
     * The builder is created with a null argument, and a null suites array is passed through
     * unchanged; the first test uses this for specs that set only protocols.
     */
    static TlsSpec spec(String[] suites, String... protocols) {
        return new TlsSpec(new TlsSpecBuilder(null).cipherSuites(suites).protocols(protocols));
    }

    @Test
    public void appliesTheFirstFittingSpecNarrowedToTheSocket() throws Exception {
        TlsSpec tls13Only = spec(null, "TLSv1.3");
        // The socket offers only TLSv1.2 and TLSv1.3, so the SSLv3 spec is passed over and the
        // TLSv1.3 spec is expected. The TLSv1.2 spec still follows it, which is why
        // isFallbackPossible is expected to be true.
        ConnectionSpecSelector selector = new ConnectionSpecSelector(Arrays.asList(spec(null, "SSLv3"), tls13Only, spec(null, "TLSv1.2")));
        Socket socket = new Socket();
        assertSame(tls13Only, selector.configureSecureSocket(socket));
        assertArrayEquals(new String[]{"TLSv1.3"}, socket.protocols);
        assertTrue(selector.isFallbackPossible);
    }

    @Test
    public void aFallbackIntersectsSuitesAddsTheScsvAndThenRunsOut() throws Exception {
        // Of these two suites, only the ECDHE one is enabled on the socket. After the intersection
        // that one remains, followed by the appended SCSV.
        TlsSpec modern = spec(new String[]{"TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256", "TLS_CHACHA20_POLY1305_SHA256"}, "TLSv1.2");
        ConnectionSpecSelector selector = new ConnectionSpecSelector(Arrays.asList(modern));
        // Setting the flag directly puts the selector into fallback mode for its very first call.
        selector.isFallback = true;
        Socket socket = new Socket();
        selector.configureSecureSocket(socket);
        assertArrayEquals(new String[]{"TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256", "TLS_FALLBACK_SCSV"}, socket.suites);
        // The only spec has been used, so no fallback is left and a second call on a fresh socket
        // must throw UnknownServiceException.
        assertFalse(selector.isFallbackPossible);
        assertThrows(UnknownServiceException.class, () -> selector.configureSecureSocket(new Socket()));
    }
}
