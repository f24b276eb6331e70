package app.format;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats money as the app shows it ("Ksh 1,250.00") and the server's time as a readable time.
 */
public final class BalanceFormatter {
    /**
     * A null amount throws in trim() and also lands in the catch, so it shows as "null".
     */
    public static String formatAmount(String currency, String amount) {
        try {
            // Grouping with two decimals turns "1250" into "1,250.00". trim() lets padded values
            // parse.
            return currency + " " + new DecimalFormat("#,##0.00").format(new BigDecimal(amount.trim()));
        } catch (RuntimeException e) {
            // A blank or non-numeric amount is shown as it came.
            return currency + " " + amount;
        }
    }

    /**
     * The server sends "yyyy-MM-dd HH:mm:ss"; it is shown as e.g. "12 Dec 2026, 09:41". Anything
     * else is shown unchanged.
     */
    public static String formatTime(String serverTime) {
        try {
            // Locale.US keeps parsing independent of the device language. A null time throws and
            // is returned as null.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(serverTime);
            return new SimpleDateFormat("d MMM yyyy, HH:mm", Locale.US).format(date);
        } catch (ParseException | RuntimeException e) {
            return serverTime;
        }
    }
}
