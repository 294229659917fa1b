/*
 * Builds InputFilters for text fields. One strips emoji code point by code point; the other caps
 * the length in chars with the platform's LengthFilter.
 */
package cn.garnetro.library.mvvmbase.utils.ui;

import android.text.InputFilter;

public class EdittextUtils {

    /**
     * Drops emoji from typed or pasted text.
     */
    public static InputFilter createEmojiFilter() {
        // Returning null keeps source[start, end) as typed, and returning shorter text replaces
        // it. Typing "a😀b" keeps "ab", two chars against four, so "ab" is returned.
        return (source, start, end, dest, dstart, dend) -> {
            StringBuilder kept = new StringBuilder();
            int i = start;
            while (i < end) {
                int codePoint = Character.codePointAt(source, i);
                if (!isEmoji(codePoint)) {
                    kept.appendCodePoint(codePoint);
                }
                i += Character.charCount(codePoint);
            }
            return kept.length() == end - start ? null : kept;
        };
    }

    private static boolean isEmoji(int codePoint) {
        // Everything from 0x1F000 up counts, plus the Miscellaneous Symbols and Dingbats blocks,
        // the zero-width joiner, variation selector 16 and any lone surrogate half.
        return codePoint >= 0x1F000 || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || codePoint == 0x200D || codePoint == 0xFE0F
                || Character.getType(codePoint) == Character.SURROGATE;
    }

    public static InputFilter createLengthFilter(int maxLength) {
        return new InputFilter.LengthFilter(maxLength);
    }
}
