/*
 * Keeps a fixed table from bracketed codes to emoji strings. identifyFaceExpression handles
 * display text and replaceEmoticons handles editor text after a change. Both call addSpans, which
 * finds bracketed codes with a regex and covers each known one with an EmoticonSpan. That span
 * measures and draws the emoji at a scaled text size in place of the code's characters.
 */
package com.selvitec.livelibrary.widget.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.ReplacementSpan;
import android.text.util.Linkify;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情文本（如 "[微笑]"）与显示之间的转换：文本里的表情码保持不变，只加上把它画成 emoji 的 span，
 * 所以下标与原文一致
 */
public class MoonUtil {
    /**
     * LinkedHashMap keeps the table's insertion order, which getEmoticonKeys returns to the
     * picker.
     */
    private static final Map<String, String> EMOTICONS = new LinkedHashMap<>();
    /**
     * Matches "[", then 1 to 4 characters that are not brackets, then "]". "[微笑]" matches; a code
     * with more than 4 inner characters never does. Matches missing from the table get no span.
     */
    private static final Pattern PATTERN = Pattern.compile("\\[[^\\[\\]]{1,4}\\]");
    private static final float DEFAULT_SCALE = 1.2f;

    static {
        // Each pair is a code followed by the emoji string drawn for it. A repeated code would
        // overwrite the earlier entry.
        String[][] table = {
                {"[微笑]", "\uD83D\uDE42"}, {"[大笑]", "\uD83D\uDE03"}, {"[偷笑]", "\uD83D\uDE0F"}, {"[可爱]", "\uD83D\uDE0A"},
                {"[色]", "\uD83D\uDE0D"}, {"[亲亲]", "\uD83D\uDE18"}, {"[害羞]", "\uD83D\uDE33"}, {"[调皮]", "\uD83D\uDE1C"},
                {"[酷]", "\uD83D\uDE0E"}, {"[惊讶]", "\uD83D\uDE2E"}, {"[流泪]", "\uD83D\uDE22"}, {"[大哭]", "\uD83D\uDE2D"},
                {"[发怒]", "\uD83D\uDE21"}, {"[难过]", "\uD83D\uDE1E"}, {"[尴尬]", "\uD83D\uDE05"}, {"[疑问]", "\uD83E\uDD14"},
                {"[睡]", "\uD83D\uDE34"}, {"[晕]", "\uD83D\uDE35"}, {"[再见]", "\uD83D\uDC4B"}, {"[鼓掌]", "\uD83D\uDC4F"},
                {"[强]", "\uD83D\uDC4D"}, {"[弱]", "\uD83D\uDC4E"}, {"[OK]", "\uD83D\uDC4C"}, {"[握手]", "\uD83E\uDD1D"},
                {"[胜利]", "\u270C\uFE0F"}, {"[抱拳]", "\uD83D\uDE4F"}, {"[爱心]", "\u2764\uFE0F"}, {"[心碎]", "\uD83D\uDC94"},
                {"[玫瑰]", "\uD83C\uDF39"}, {"[礼物]", "\uD83C\uDF81"}, {"[蛋糕]", "\uD83C\uDF82"}, {"[太阳]", "\u2600\uFE0F"},
                {"[月亮]", "\uD83C\uDF19"}, {"[咖啡]", "\u2615"}, {"[啤酒]", "\uD83C\uDF7A"}, {"[炸弹]", "\uD83D\uDCA3"},
                {"[便便]", "\uD83D\uDCA9"}, {"[猪头]", "\uD83D\uDC37"}, {"[火]", "\uD83D\uDD25"}, {"[星星]", "\u2B50"}};
        for (String[] e : table) EMOTICONS.put(e[0], e[1]);
    }

    /** 所有表情码，按选择面板的顺序 */
    public static List<String> getEmoticonKeys() {
        // Returns a new list, so callers cannot change the table through it.
        return new ArrayList<>(EMOTICONS.keySet());
    }

    /** 表情码对应的 emoji，未知返回 null */
    public static String getEmoji(String key) {
        return EMOTICONS.get(key);
    }

    /**
     * 把文本中的表情码显示为 emoji
     *
     * @param textView 目标 View（可为 null，仅用于取字号以外无用途）
     * @param align    ImageSpan.ALIGN_BOTTOM 或 ALIGN_BASELINE
     * @param scale    相对字号的缩放，null 为默认 1.2
     * @param linkify  是否同时把网址标成链接
     */
    public static SpannableString identifyFaceExpression(Context context, View textView, String value, int align, Float scale, boolean linkify) {
        // A null value becomes an empty string, so the result is never null.
        SpannableString s = new SpannableString(value == null ? "" : value);
        // Spans are added over the whole text. A null scale uses the default of 1.2.
        addSpans(s, 0, s.length(), align, scale == null ? DEFAULT_SCALE : scale);
        // Runs after the emoji spans and only adds URL spans; the text itself is unchanged.
        if (linkify) Linkify.addLinks(s, Linkify.WEB_URLS);
        return s;
    }

    /** 输入框文本变化后，把新输入范围里的表情码换成 emoji 显示 */
    public static void replaceEmoticons(Context context, Editable editable, int start, int count) {
        // Returns when nothing was inserted or when start + count goes past the end of the text.
        if (editable == null || count <= 0 || editable.length() < start + count) return;
        // 向前后各扩展一个表情码的长度，使跨越修改边界的表情码也能识别
        int from = Math.max(0, start - 5), to = Math.min(editable.length(), start + count + 5);
        // Spans in the window are removed and the window is widened to their full extent. A code
        // broken by the edit then loses its span, and intact codes are matched again without
        // getting two spans.
        for (EmoticonSpan span : editable.getSpans(from, to, EmoticonSpan.class)) {
            from = Math.min(from, editable.getSpanStart(span));
            to = Math.max(to, editable.getSpanEnd(span));
            editable.removeSpan(span);
        }
        // The editor always uses bottom alignment and the default scale.
        addSpans(editable, from, to, ImageSpan.ALIGN_BOTTOM, DEFAULT_SCALE);
    }

    static void addSpans(Spannable text, int from, int to, int align, float scale) {
        // Matches on a subsequence, so match offsets are relative and from is added back when
        // setting spans.
        Matcher m = PATTERN.matcher(text.subSequence(from, to));
        while (m.find()) {
            String emoji = EMOTICONS.get(m.group());
            // Bracketed text that is not in the table is left as plain text.
            if (!TextUtils.isEmpty(emoji)) {
                text.setSpan(new EmoticonSpan(emoji, scale, align), from + m.start(), from + m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /** 把被覆盖的表情码画成 emoji */
    public static class EmoticonSpan extends ReplacementSpan {
        private final String mEmoji;
        private final float mScale;
        private final int mAlign;

        public EmoticonSpan(String emoji, float scale, int align) {
            mEmoji = emoji;
            mScale = scale;
            mAlign = align;
        }

        public String getEmoji() {
            return mEmoji;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // Reports the scaled font metrics so the line grows tall enough for the larger emoji.
            Paint p = scaled(paint);
            if (fm != null) {
                Paint.FontMetricsInt m = p.getFontMetricsInt();
                fm.ascent = m.ascent;
                fm.descent = m.descent;
                fm.top = m.top;
                fm.bottom = m.bottom;
            }
            // The covered code characters take exactly the emoji's width at the scaled size,
            // rounded up.
            return (int) Math.ceil(p.measureText(mEmoji));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Paint p = scaled(paint);
            // ALIGN_BASELINE draws on the line's baseline y. Any other value puts the glyph's
            // descent on the line bottom.
            float baseline = mAlign == ImageSpan.ALIGN_BASELINE ? y : bottom - p.getFontMetrics().descent;
            canvas.drawText(mEmoji, x, baseline, p);
        }

        private Paint scaled(Paint paint) {
            // Works on a copy so the TextView's own paint keeps its text size.
            Paint p = new Paint(paint);
            p.setTextSize(paint.getTextSize() * mScale);
            return p;
        }
    }
}
