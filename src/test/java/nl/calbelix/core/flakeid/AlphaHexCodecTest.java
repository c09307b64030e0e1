/*
 * Pins AlphaHexCodec's static behaviour: encoding non-negative longs to letter digits with
 * optional padding, decoding either letter case to bytes, a long or UTF-8 text, and the isAlphaHex
 * check.
 */
package nl.calbelix.core.flakeid;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class AlphaHexCodecTest {

    @Test
    void encodeGivesLettersAndRefusesNegative() {
        // 17 is 0x11, so each nibble of value 1 becomes the letter b; zero still yields one digit
        // rather than an empty string.
        assertEquals("bb", AlphaHexCodec.encode(17));
        assertEquals("a", AlphaHexCodec.encode(0));
        assertThrows(IllegalArgumentException.class, () -> AlphaHexCodec.encode(-1));
    }

    @Test
    void encodeWithPadSizeLeftPadsWithZeroDigit() {
        // Padding to 4 puts two a digits, the letter that encode uses for zero, ahead of bb.
        assertEquals("aabb", AlphaHexCodec.encode(17, 4));
    }

    @Test
    void decodeGivesBytesAcceptingUpperCaseAndOddLength() {
        assertArrayEquals(new byte[] {0x11, (byte) 0xF0}, AlphaHexCodec.decode("BbSa"));
        // An odd-length input gets a leading zero digit, so b decodes as ab, one byte 0x01; empty
        // input gives no bytes.
        assertArrayEquals(new byte[] {0x01}, AlphaHexCodec.decode("b"));
        assertArrayEquals(new byte[0], AlphaHexCodec.decode(""));
    }

    @Test
    void decodeRefusesLetterOutsideAlphabetWithItsIndex() {
        assertEquals("Invalid character z on index 0 in input: zb", assertThrows(
                IllegalArgumentException.class, () -> AlphaHexCodec.decode("zb")).getMessage());
        assertEquals("Invalid character i on index 3 in input: bbai", assertThrows(
                IllegalArgumentException.class, () -> AlphaHexCodec.decode("bbai")).getMessage());
        // The index refers to the padded input: z alone becomes az, so the bad letter sits at
        // index 1.
        assertEquals("Invalid character z on index 1 in input: az", assertThrows(
                IllegalArgumentException.class, () -> AlphaHexCodec.decode("z")).getMessage());
    }

    @Test
    void decodeToLongRoundTripsEncode() {
        assertEquals(17L, AlphaHexCodec.decodeToLong("bb"));
        assertEquals(0L, AlphaHexCodec.decodeToLong(AlphaHexCodec.encode(0)));
        // Long.MAX_VALUE fills all eight bytes, the most that decodeToLong accepts.
        assertEquals(Long.MAX_VALUE, AlphaHexCodec.decodeToLong(AlphaHexCodec.encode(Long.MAX_VALUE)));
        assertNull(AlphaHexCodec.decodeToLong(null));
        assertNull(AlphaHexCodec.decodeToLong(""));
    }

    @Test
    void decodeToLongRefusesMoreThanEightBytes() {
        // Seventeen digits pad to eighteen, which is nine bytes, one more than a long holds.
        assertThrows(IllegalArgumentException.class, () -> AlphaHexCodec.decodeToLong("b" + "a".repeat(16)));
    }

    @Test
    void decodeToStringGivesUtf8Text() {
        assertEquals("hi", AlphaHexCodec.decodeToString("gjgk"));
        assertEquals("\u20ac", AlphaHexCodec.decodeToString("RCJCMP"));
        assertNull(AlphaHexCodec.decodeToString(null));
        // Unlike decodeToLong, an empty string gives empty text rather than null.
        assertEquals("", AlphaHexCodec.decodeToString(""));
    }

    @Test
    void isAlphaHexNeedsNonEmptyAlphabetLettersInAnyCase() {
        assertTrue(AlphaHexCodec.isAlphaHex("GjGk"));
        assertFalse(AlphaHexCodec.isAlphaHex("gjgi"));
        // isAlphaHex rejects empty input even though decode accepts it.
        assertFalse(AlphaHexCodec.isAlphaHex(""));
        assertFalse(AlphaHexCodec.isAlphaHex(null));
    }
}
