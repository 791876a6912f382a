package lib.base.app.ui;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

/**
 * Styles parts of a text: {@code of("50金币").textSize(16, 2, 4).build()}.
 */
public class TextStyler {

    private final SpannableString text;

    private TextStyler(String text) {
        this.text = new SpannableString(text);
    }

    public static TextStyler of(String text) {
        return new TextStyler(text);
    }

    public static TextStyler with(String text) {
        return of(text);
    }

    /** Sets the size in sp of the characters from start up to end. */
    public TextStyler textSize(int sp, int start, int end) {
        text.setSpan(new AbsoluteSizeSpan(sp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableString build() {
        return text;
    }
}
