/*
 * Runs each command-line argument through AlphaHexCodec: digit strings are encoded, both plain and
 * padded to 8, and other strings are checked and, if valid, decoded to text and to a long.
 */
import nl.calbelix.core.flakeid.AlphaHexCodec;

/** Shows each number argument encoded, and each letters argument checked and decoded. */
public class AlphaHexExample {
    public static void main(String[] args) {
        for (String arg : args) {
            try {
                if (arg.matches("-?\\d+")) {
                    long value = Long.parseLong(arg);
                    System.out.printf("%s -> %s, padded to 8: %s%n", arg,
                            AlphaHexCodec.encode(value), AlphaHexCodec.encode(value, 8));
                } else if (!AlphaHexCodec.isAlphaHex(arg)) {
                    System.out.printf("%s: isAlphaHex false%n", arg);
                } else {
                    System.out.printf("%s: isAlphaHex true, text \"%s\", long %s%n", arg,
                            AlphaHexCodec.decodeToString(arg), AlphaHexCodec.decodeToLong(arg));
                }
            } catch (IllegalArgumentException e) {
                System.out.printf("%s: %s%n", arg, e.getMessage());
            }
        }
    }
}
