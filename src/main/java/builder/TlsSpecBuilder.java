package builder;

import connection.TlsSpec;

/**
 * Builds a TlsSpec from another one (or from nothing, for a spec that accepts what the socket
 * has), replacing its lists.
 */
public final class TlsSpecBuilder {
    public String[] cipherSuites;
    public String[] protocols;

    public TlsSpecBuilder(TlsSpec template) {
        if (template != null) {
            // The template's arrays are shared, not copied. Only the setters below clone what they
            // are given.
            this.cipherSuites = template.cipherSuites;
            this.protocols = template.protocols;
        }
    }

    public TlsSpecBuilder cipherSuites(String[] cipherSuites) {
        // Passing null means whatever the socket has enabled.
        this.cipherSuites = cipherSuites == null ? null : cipherSuites.clone();
        return this;
    }

    public TlsSpecBuilder protocols(String[] protocols) {
        this.protocols = protocols == null ? null : protocols.clone();
        return this;
    }
}
