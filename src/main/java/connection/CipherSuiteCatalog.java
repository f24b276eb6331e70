package connection;

import sorting.NameComparator;

/**
 * The order in which cipher suite names are matched.
 */
public final class CipherSuiteCatalog {
    /**
     * A single shared instance, used by TlsSpec to match suite names against a socket's.
     */
    public static final NameComparator NAME_COMPARATOR = new NameComparator();
}
