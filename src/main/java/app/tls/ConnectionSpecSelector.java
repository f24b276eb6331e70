/*
 * Picks, on each call, the next TLS spec in an ordered list that the socket can use, narrows its
 * cipher suites and protocols to those the socket has enabled, and applies them to the socket.
 * nextModeIndex persists between calls, so a retry on the same selector resumes just after the
 * spec chosen last. isFallbackPossible then tells whether a later compatible spec remains.
 */
package app.tls;

import builder.TlsSpecBuilder;

import connection.CipherSuiteCatalog;
import connection.TlsSpec;

import okhttp3.internal.Util;

import java.net.UnknownServiceException;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLSocket;

import sorting.NameComparator;

public final class ConnectionSpecSelector {
    public final List connectionSpecs;
    public boolean isFallback;
    public boolean isFallbackPossible;
    /**
     * Where the next search starts: 0 at first, then one past the spec last chosen.
     */
    public int nextModeIndex = 0;

    public ConnectionSpecSelector(List connectionSpecs) {
        this.connectionSpecs = connectionSpecs;
    }

    /**
     * Throws UnknownServiceException when no spec from nextModeIndex onward is compatible, leaving
     * every field and the socket unchanged.
     */
    public final TlsSpec configureSecureSocket(SSLSocket socket) throws UnknownServiceException {
        TlsSpec tlsConfiguration;
        int size = this.connectionSpecs.size();
        int index = this.nextModeIndex;
        // Example: specs A, B, C with nextModeIndex 1; if B is incompatible and C compatible, C is
        // chosen and nextModeIndex becomes 3.
        while (true) {
            if (index >= size) {
                tlsConfiguration = null;
                break;
            }
            tlsConfiguration = (TlsSpec) this.connectionSpecs.get(index);
            if (tlsConfiguration.isCompatible(socket)) {
                this.nextModeIndex = index + 1;
                break;
            }
            index++;
        }
        if (tlsConfiguration == null) {
            throw new UnknownServiceException("Unable to find acceptable protocols. isFallback=" + this.isFallback + ", modes=" + this.connectionSpecs + ", supported protocols=" + Arrays.toString(socket.getEnabledProtocols()));
        }
        // Another compatible spec after the chosen one means a fallback attempt is still possible
        int nextIndex = this.nextModeIndex;
        int remainingSize = this.connectionSpecs.size();
        while (true) {
            if (nextIndex >= remainingSize) {
                // 0 marks "none found": the scan starts at nextModeIndex, which is at least 1
                // after a pick, so no real match can sit at index 0.
                nextIndex = 0;
                break;
            } else if (((TlsSpec) this.connectionSpecs.get(nextIndex)).isCompatible(socket)) {
                break;
            } else {
                nextIndex++;
            }
        }
        this.isFallbackPossible = nextIndex != 0;
        boolean fallback = this.isFallback;
        String[] specCipherSuites = tlsConfiguration.cipherSuites;
        // A null spec list imposes no limit and keeps every suite the socket has enabled; the
        // protocols below follow the same rule.
        String[] cipherSuites = specCipherSuites != null ? Util.intersect(CipherSuiteCatalog.NAME_COMPARATOR, socket.getEnabledCipherSuites(), specCipherSuites) : socket.getEnabledCipherSuites();
        String[] specProtocols = tlsConfiguration.protocols;
        String[] protocols = specProtocols != null ? Util.intersect(Util.NATURAL_ORDER, socket.getEnabledProtocols(), specProtocols) : socket.getEnabledProtocols();
        String[] supportedCipherSuites = socket.getSupportedCipherSuites();
        NameComparator nameOrder = CipherSuiteCatalog.NAME_COMPARATOR;
        int length = supportedCipherSuites.length;
        int fallbackIndex = 0;
        // Looks in the supported suites rather than the enabled ones, so the signalling suite can
        // be added even when the socket has not enabled it; -1 means the socket lacks it.
        while (true) {
            if (fallbackIndex >= length) {
                fallbackIndex = -1;
                break;
            } else if (nameOrder.compare(supportedCipherSuites[fallbackIndex], "TLS_FALLBACK_SCSV") == 0) {
                break;
            } else {
                fallbackIndex++;
            }
        }
        // Only when isFallback is true; three chosen suites become a four-element array with
        // TLS_FALLBACK_SCSV last.
        if (fallback && fallbackIndex != -1) {
            String fallbackSuite = supportedCipherSuites[fallbackIndex];
            int count = cipherSuites.length;
            String[] withFallback = new String[count + 1];
            System.arraycopy(cipherSuites, 0, withFallback, 0, count);
            withFallback[count] = fallbackSuite;
            cipherSuites = withFallback;
        }
        TlsSpecBuilder builder = new TlsSpecBuilder(tlsConfiguration);
        builder.cipherSuites(cipherSuites);
        builder.protocols(protocols);
        TlsSpec specToApply = new TlsSpec(builder);
        String[] enabledProtocols = specToApply.protocols;
        if (enabledProtocols != null) {
            socket.setEnabledProtocols(enabledProtocols);
        }
        String[] enabledCipherSuites = specToApply.cipherSuites;
        if (enabledCipherSuites != null) {
            socket.setEnabledCipherSuites(enabledCipherSuites);
        }
        // Returns the spec as listed, not the narrowed copy applied to the socket.
        return tlsConfiguration;
    }
}
