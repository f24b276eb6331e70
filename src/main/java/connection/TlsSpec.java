package connection;

import builder.TlsSpecBuilder;

import java.util.Arrays;

import javax.net.ssl.SSLSocket;

import okhttp3.internal.Util;

/**
 * The cipher suites and protocol versions a TLS connection may use; null means whatever the
 * socket has enabled.
 */
public final class TlsSpec {
    public final String[] cipherSuites;
    public final String[] protocols;

    public TlsSpec(TlsSpecBuilder builder) {
        // The builder's arrays are taken as they are. Later builder setters assign new arrays and
        // leave this spec's untouched.
        this.cipherSuites = builder.cipherSuites;
        this.protocols = builder.protocols;
    }

    /**
     * True when the socket has at least one of this spec's protocols and one of its cipher suites
     * enabled.
     */
    public boolean isCompatible(SSLSocket socket) {
        // Protocols are checked first; with no shared protocol the suites are never compared.
        if (this.protocols != null && !Util.nonEmptyIntersection(Util.NATURAL_ORDER, this.protocols, socket.getEnabledProtocols())) {
            return false;
        }
        return this.cipherSuites == null || Util.nonEmptyIntersection(CipherSuiteCatalog.NAME_COMPARATOR, this.cipherSuites, socket.getEnabledCipherSuites());
    }

    @Override
    public String toString() {
        // A null list prints as "null".
        return "TlsSpec(cipherSuites=" + Arrays.toString(this.cipherSuites) + ", protocols=" + Arrays.toString(this.protocols) + ")";
    }
}
