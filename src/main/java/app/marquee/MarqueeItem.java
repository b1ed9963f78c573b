/*
 * Mutable bean for one marquee row: text is null and imageResId is 0 until the setters run.
 */
package app.marquee;

/**
 * One marquee entry: its text and the image resource shown beside it.
 */
public class MarqueeItem {
    public String text;
    public int imageResId;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }
}
