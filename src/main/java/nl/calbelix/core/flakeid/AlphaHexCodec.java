/*
 * Encodes non-negative longs as base-16 text that uses sixteen letters in place of hex digits, and
 * decodes such text back into bytes, a long or a UTF-8 string. Decoding reads letter pairs as
 * bytes, high nibble first, and both typed decoders build on that byte decoder. A letter-to-digit
 * map filled once at class load serves every decode.
 */
package nl.calbelix.core.flakeid;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public final class AlphaHexCodec {

    private static final char[] ALPHABET = "abcdefghjkmnpqrs".toCharArray();
    private static final int BASE = ALPHABET.length;
    /**
     * Inverse of ALPHABET, filled by the static block below, so a letter's value is its position.
     */
    private static final Map<Character, Integer> DECODE_MAP = new HashMap<>();
    private static final String REGEX = "[%s]+$".formatted(String.valueOf(ALPHABET));
    private static final String INVALID_CHAR_TEMPLATE = "Invalid character %s on index %d in input: %s";

    static {
        for (int i = 0; i < ALPHABET.length; i++) {
            DECODE_MAP.put(ALPHABET[i], i);
        }
    }

    private AlphaHexCodec() {
        // Utility class
    }

    public static String encode(long value) {
        if (value < 0) {
            throw new IllegalArgumentException("Value must be non-negative: " + value);
        }

        StringBuilder sb = new StringBuilder();
        long current = value;
        // The loop runs at least once, so encode(0) returns "a". Example: 17 = 1*16 + 1 gives
        // "bb".
        do {
            int index = (int) (current % BASE);
            sb.append(ALPHABET[index]);
            current /= BASE;
        } while (current > 0);
        return sb.reverse().toString();
    }

    public static String encode(long value, int padSize) {
        // Padding uses the zero digit, so the value is unchanged; a padSize at or below the
        // encoded length leaves it as it is.
        return StringUtils.leftPad(encode(value), padSize, ALPHABET[0]);
    }

    public static byte[] decode(String input) {
        if (StringUtils.isEmpty(input)) {
            return new byte[0];
        }
        // Lowercasing lets uppercase letters decode too.
        input = input.toLowerCase();
        if (input.length() % 2 == 1) {
            // A leading zero digit keeps the value while making whole pairs: "bbb" becomes "abbb",
            // giving bytes 0x01 and 0x11.
            input = ALPHABET[0] + input;
        }
        byte[] data = new byte[input.length() / 2];
        for (int i = 0; i < input.length(); i += 2) {
            char highChar = input.charAt(i);
            char lowChar = input.charAt(i + 1);
            if (!DECODE_MAP.containsKey(highChar)) {
                throw new IllegalArgumentException(INVALID_CHAR_TEMPLATE.formatted(highChar, i, input));
            }
            if (!DECODE_MAP.containsKey(lowChar)) {
                throw new IllegalArgumentException(INVALID_CHAR_TEMPLATE.formatted(lowChar, i + 1, input));
            }
            data[i / 2] = (byte) ((DECODE_MAP.get(highChar) << 4) | DECODE_MAP.get(lowChar));
        }
        return data;
    }

    public static Long decodeToLong(String input) {
        if (input == null) {
            return null;
        }
        byte[] bytes = decode(input);
        // More than eight bytes means more than sixteen letters after padding.
        if (bytes.length > Long.BYTES) {
            throw new IllegalArgumentException("String '%s' is to big for a long.".formatted(input));
        } else if (bytes.length == 0) {
            return null;
        } else {
            long result = 0;
            for (byte b : bytes) {
                // Masking with 0xFF stops a byte such as 0xFF from sign-extending to -1 and
                // filling the upper bits.
                result = (result << 8) | (b & 0xFFL);
            }
            return result;
        }
    }

    public static String decodeToString(String input) {
        if (input == null) {
            return null;
        }
        byte[] bytes = decode(input);
        return (bytes.length == 0) ? "" : new String(bytes, StandardCharsets.UTF_8);
    }

    public static boolean isAlphaHex(String value) {
        // The + quantifier rejects the empty string.
        return value != null && value.toLowerCase().matches(REGEX);
    }

}
