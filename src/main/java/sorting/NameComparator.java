package sorting;

import java.util.Comparator;

/**
 * Orders cipher suite names ignoring their "TLS_" or "SSL_" prefix, so that the two spellings of
 * one suite compare equal.
 */
public final class NameComparator implements Comparator<String> {
    @Override
    public int compare(String a, String b) {
        // Index 4 skips the prefix, so TLS_AES and SSL_AES compare equal. Names shorter than four
        // characters compare by length only.
        int i = 4;
        int limit = Math.min(a.length(), b.length());
        for (; i < limit; i++) {
            char charA = a.charAt(i);
            char charB = b.charAt(i);
            if (charA != charB) {
                return charA < charB ? -1 : 1;
            }
        }
        int lengthA = a.length();
        int lengthB = b.length();
        // When one tail is a prefix of the other, the shorter name sorts first.
        if (lengthA != lengthB) {
            return lengthA < lengthB ? -1 : 1;
        }
        return 0;
    }
}
